/*
 * Rescales a colour's hue in HSL by a percentage of MAX_PERCENT. It converts through ColorUtils
 * both ways and keeps the original alpha.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.color.ColorUtils;
import com.lanrobex.office.powerpoint.color.HSL;
import com.lanrobex.office.powerpoint.color.RGB;

/**
 * Scales the hue angle by the given percentage (100000 keeps it), wrapped into 0-360 degrees.
 */
public class HueModulationColorFilter extends ColorFilter {
	private int precent;

	public HueModulationColorFilter(int precent) {
		this.precent = precent;
	}

	@Override
	public int filter(int color) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
		// A percentage equal to MAX_PERCENT keeps the hue. Twice MAX_PERCENT takes hue 200 to 400,
		// which wraps to 40.
		hsl.setH((float) ((hsl.getH() * precent / MAX_PERCENT) % 360.0));
		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
