/*
 * Adds precent to the red channel on the rgbToCrgb scale and converts back, keeping green, blue
 * and alpha.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class RedOffsetColorFilter extends ColorFilter {

	private double precent;

	public RedOffsetColorFilter(int precent) {
		this.precent = precent;
		// precent is limited to -100000..100000 here, and the sum is clamped again to 0..100000 in
		// filter.
		if (this.precent < -100000.0) {
			this.precent = -100000.0;
		} else if (this.precent > 100000.0) {
			this.precent = 100000.0;
		}

	}

	@Override
	public int filter(int col) {
		double red = rgbToCrgb(Color.red(col));

		red = red + this.precent;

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
