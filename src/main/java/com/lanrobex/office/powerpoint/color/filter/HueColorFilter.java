/*
 * Replaces the hue with a fixed angle given in 60000ths of a degree, clamped to 0–360 degrees, by
 * going through HSL, so saturation, lightness and alpha are kept. For example, 7200000 sets the
 * hue to 120 degrees and turns 200,100,100 into 100,200,100.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.color.ColorUtils;
import com.lanrobex.office.powerpoint.color.HSL;
import com.lanrobex.office.powerpoint.color.RGB;

public class HueColorFilter extends ColorFilter {
	private int degree;

	public HueColorFilter(int degree) {
		this.degree = degree;
		if (this.degree < 0) {
			this.degree = 0;
		} else if (this.degree > 360 * 60000) {
			this.degree = 360 * 60000;
		}
	}

	@Override
	public int filter(int color) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setH((float) degree / 60000);

		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
