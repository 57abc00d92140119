/*
 * Adds a signed offset, clamped to ±100000, to the green channel in linear light, then clamps the
 * sum to 0–100000 and gamma-encodes it back. For example, green 0 with offset 50000 becomes 186,
 * and green 186 with offset -50000 becomes 0.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class GreenOffsetColorFilter extends ColorFilter {
	private double precent;

	public GreenOffsetColorFilter(int percent) {
		super();
		this.precent = percent;
		if (precent < -MAX_PERCENT) {
			precent = -MAX_PERCENT;
		} else if (precent > MAX_PERCENT) {
			precent = MAX_PERCENT;
		}
	}

	@Override
	public int filter(int color) {
		double srcValue = rgbToCrgb(Color.green(color));
		srcValue = srcValue + precent;
		if (srcValue < 0) {
			srcValue = 0;
		} else if (srcValue > MAX_PERCENT) {
			srcValue = MAX_PERCENT;
		}
		int bgColor = crgbToRgb(srcValue);

		return Color.argb(Color.alpha(color), Color.red(color), bgColor, Color.blue(color));
	}
}
