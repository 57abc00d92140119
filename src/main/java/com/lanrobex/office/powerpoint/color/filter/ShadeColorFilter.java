/*
 * Darkens a color by scaling each channel on the rgbToCrgb scale by value / 100000, so 25000 keeps
 * a quarter of each channel.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class ShadeColorFilter extends ColorFilter {
	private int value;

	public ShadeColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int filter(int col) {
		double r = rgbToCrgb(Color.red(col));
		double g = rgbToCrgb(Color.green(col));
		double b = rgbToCrgb(Color.blue(col));

		// Outside 0..100000 the channels pass through unscaled, and Color.rgb makes the result
		// opaque either way.
		if (value >= 0 && value <= 100000.0) {
			double percent = value / 100000.0;
			r = (int) (r * percent);
			g = (int) (g * percent);
			b = (int) (b * percent);
		}

		return Color.rgb(crgbToRgb(r), crgbToRgb(g), crgbToRgb(b));
	}
}
