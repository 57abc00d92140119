/*
 * Multiplies the red channel by precent / 100000 on the rgbToCrgb scale, keeping green, blue and
 * alpha.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class RedModulationColorFilter extends ColorFilter {
	private double precent;

	public RedModulationColorFilter(int precent) {
		this.precent = precent;
	}

	@Override
	public int filter(int col) {
		double red = rgbToCrgb(Color.red(col));
		red = red * precent / 100000.0;
		// The product is clamped to 0..100000 before converting back, because the constructor puts
		// no limit on precent.
		if (red < 0.0) {
			red = 0.0;
		} else if (red > 100000.0) {
			red = 100000.0;
		}
		red = crgbToRgb(red);

		return Color.argb(Color.alpha(col), (int) red, Color.green(col), Color
				.blue(col));

	}
}
