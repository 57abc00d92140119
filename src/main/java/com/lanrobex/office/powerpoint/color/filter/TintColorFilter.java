/*
 * Lightens a color by moving each channel toward 100000 on the rgbToCrgb scale, so value 100000
 * keeps it and value 0 sends it to 100000.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class TintColorFilter extends ColorFilter {

	private int value;

	public TintColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int filter(int col) {
		double r = rgbToCrgb(Color.red(col));
		double g = rgbToCrgb(Color.green(col));
		double b = rgbToCrgb(Color.blue(col));

		if (value >= 0 && value <= 100000.0F) {
			double percent = value / 100000.0F;
			// With value 40000, a channel at 20000 becomes 100000 - 80000 * 0.4 = 68000 before
			// truncation to an int.
			r = (int) (100000.0 - (100000.0 - r)
					* percent);
			g = (int) (100000.0 - (100000.0 - g)
					* percent);
			b = (int) (100000.0 - (100000.0 - b)
					* percent);
		}

		return Color.rgb(crgbToRgb(r), crgbToRgb(g), crgbToRgb(b));
	}
}
