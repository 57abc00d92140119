/*
 * Replaces a colour's saturation with a fixed level, keeping its hue, lightness and alpha; it
 * converts both ways through ColorUtils.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.color.ColorUtils;
import com.lanrobex.office.powerpoint.color.HSL;
import com.lanrobex.office.powerpoint.color.RGB;

/**
 * Sets the saturation to the given percentage (0-100000).
 */
public class SaturationColorFilter extends ColorFilter {
	private int precent;

	public SaturationColorFilter(int precent) {
		this.precent = precent;
	}

	@Override
	public int filter(int color) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
		// Maps the percentage onto the 0-255 scale that HSL uses: MAX_PERCENT gives 255 and half
		// of it gives 127.5. The old saturation is ignored.
		hsl.setS((float) (precent * 255.0 / MAX_PERCENT));
		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
