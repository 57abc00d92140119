/*
 * Scales the green channel in linear light: green is linearised, multiplied by percent/100000,
 * clamped to 0–100000 and gamma-encoded again. Percent is not clamped, so a value above 100000
 * brightens. For example, green 186 with 50000 becomes 136.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class GreenModulationColorFilter extends ColorFilter {
	private double precent;

	public GreenModulationColorFilter(int percent) {
		super();
		this.precent = percent;
	}

	@Override
	public int filter(int color) {
		double linearColor = rgbToCrgb(Color.green(color));
		linearColor = linearColor * precent / 100000;
		if (linearColor < 0.0) {
			linearColor = 0.0;
		} else if (linearColor > MAX_PERCENT) {
			linearColor = MAX_PERCENT;
		}

		int bgColor = crgbToRgb(linearColor);

		return Color.argb(Color.alpha(color), Color.red(color), bgColor, Color.blue(color));
	}
}
