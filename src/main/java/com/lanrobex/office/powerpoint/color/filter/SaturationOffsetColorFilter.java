/*
 * Converts an ARGB color to HSL, adds a fixed amount to its saturation, and converts back to RGB,
 * keeping the original alpha unchanged.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.color.ColorUtils;
import com.lanrobex.office.powerpoint.color.HSL;
import com.lanrobex.office.powerpoint.color.RGB;

/**
 * Shifts the saturation by the given percentage of full saturation, clamped to 0-100%.
 */
public class SaturationOffsetColorFilter extends ColorFilter {
	private int precent;

	public SaturationOffsetColorFilter(int precent) {
		this.precent = precent;
	}

	@Override
	public int filter(int color) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
		// The shift is precent / MAX_PERCENT of 255: at a quarter of MAX_PERCENT it adds 63.75, so
		// 220 becomes 283.75 and clamps to 255; negative precent lowers it, with a floor of 0.
		hsl.setS((float) Math.max(0.0, Math.min(255.0, hsl.getS() + precent * 255.0 / MAX_PERCENT)));
		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
