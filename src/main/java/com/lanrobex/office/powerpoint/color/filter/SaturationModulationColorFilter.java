/*
 * Converts an ARGB color to HSL, multiplies its saturation by precent over MAX_PERCENT, and
 * converts back to RGB, keeping the original alpha unchanged.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.color.ColorUtils;
import com.lanrobex.office.powerpoint.color.HSL;
import com.lanrobex.office.powerpoint.color.RGB;

/**
 * Scales the saturation by the given percentage (100000 keeps it), capped at full saturation.
 */
public class SaturationModulationColorFilter extends ColorFilter {
	private int precent;

	public SaturationModulationColorFilter(int precent) {
		this.precent = precent;
	}

	@Override
	public int filter(int color) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
		// Only the upper end is clamped, to 255: with precent at twice MAX_PERCENT, a saturation
		// of 200 becomes 400 and is capped at 255.
		hsl.setS((float) Math.min(255.0, hsl.getS() * precent / MAX_PERCENT));
		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
