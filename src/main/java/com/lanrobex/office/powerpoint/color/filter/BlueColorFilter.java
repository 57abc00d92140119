/*
 * Replaces the blue channel with a fixed level on the 0–100000 scale, clamped in the constructor
 * and gamma-encoded by crgbToRgb; alpha, red and green pass through.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class BlueColorFilter extends ColorFilter {
	private double precent;

	public BlueColorFilter(int percent) {
		precent = percent;
		if (precent < 0) {
			precent = 0;
		} else if (precent > MAX_PERCENT) {
			precent = MAX_PERCENT;
		}
	}

	@Override
	public int filter(int color) {
		// For example, 50000 gives 255 * 0.5^(1/2.2) ≈ 186.
		int blue = crgbToRgb(precent);
		return Color.argb(Color.alpha(color), Color.red(color), Color.green(color), blue);
	}
}
