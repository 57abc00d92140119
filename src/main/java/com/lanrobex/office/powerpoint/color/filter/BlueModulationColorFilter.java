/*
 * Scales the blue channel in linear light: blue is linearised with gamma 2.2, multiplied by
 * percent/100000, clamped to 0–100000 and then gamma-encoded again. Percent itself is not clamped,
 * so a value above 100000 brightens.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class BlueModulationColorFilter extends ColorFilter {
	private double precent;

	public BlueModulationColorFilter(int percent) {
		super();
		this.precent = percent;
	}

	@Override
	public int filter(int color) {
		double linearColor = rgbToCrgb(Color.blue(color));
		// For example, blue 186 is about 50000 in linear terms; 50000 halves it to 25000, which
		// encodes back to 136.
		linearColor = linearColor * precent / 100000;
		if (linearColor < 0.0) {
			linearColor = 0.0;
		} else if (linearColor > MAX_PERCENT) {
			linearColor = MAX_PERCENT;
		}

		int blue = crgbToRgb(linearColor);

		return Color.argb(Color.alpha(color), Color.red(color), Color.green(color), blue);
	}
}
