/*
 * Sets the red channel to a constant derived from precent, keeping alpha, green and blue from the
 * input.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class RedColorFilter extends ColorFilter {
	private double precent;

	public RedColorFilter(int precent) {
		this.precent = precent;
		// Clamped to 0..100000 once here, so filter never receives a value outside that range.
		if (this.precent < 0.0) {
			this.precent = 0.0;
		} else if (this.precent > 100000.0) {
			this.precent = 100000.0;
		}
	}

	@Override
	public int filter(int col) {
		int red = crgbToRgb(precent);
		return Color.argb(Color.alpha(col), red, Color.green(col), Color
				.blue(col));

	}
}
