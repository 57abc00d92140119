/*
 * Gives a colour's complement: it converts to HSL with ColorUtils, turns the hue, converts back
 * and keeps the original alpha.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.color.ColorUtils;
import com.lanrobex.office.powerpoint.color.HSL;
import com.lanrobex.office.powerpoint.color.RGB;

/**
 * Replaces a colour by its complement: the hue turned by 180 degrees.
 */
public class ComplementColorFilter extends ColorFilter {

	@Override
	public int filter(int color) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
		// Wraps into 0-360: hue 200 becomes 20 and hue 30 becomes 210.
		hsl.setH((hsl.getH() + 180) % 360);
		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
