/*
 * Rotates the hue by a signed offset in 60000ths of a degree, wrapping modulo 360 degrees and
 * keeping saturation, lightness and alpha. For example, -7200000 on hue 0 gives -120 degrees,
 * which wraps to 240.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.color.ColorUtils;
import com.lanrobex.office.powerpoint.color.HSL;
import com.lanrobex.office.powerpoint.color.RGB;

public class HueOffsetColorFilter extends ColorFilter {
	private int degree;

	public HueOffsetColorFilter(int degree) {
		this.degree = degree;
	}

	@Override
	public int filter(int color) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
		float h = hsl.getH() * 60000 + degree;
		h = h % (360 * 60000);
		if (h < 0) {
			h += 360 * 60000;
		}
		hsl.setH(h / 60000);

		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
