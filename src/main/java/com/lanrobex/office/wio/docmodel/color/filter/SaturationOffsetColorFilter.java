/*
 * Adds a fixed amount to a colour's HSL saturation and keeps hue, lightness and alpha, by
 * converting RGB to HSL and back through ColorUtils.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

public class SaturationOffsetColorFilter extends ColorFilter {
	private double percent;

	public SaturationOffsetColorFilter(double percent) {
		this.percent = percent;
	}

	@Override
	public int filter(int color) {
		RGB rgb = new RGB(Color.red(color), Color.green(color), Color.blue(color));
		HSL hsl = ColorUtils.RGB2HSL(rgb);
		// The step is percent scaled by 255/100000, so 20000 adds 51; the sum is not bounded here.
		hsl.setS(hsl.getS() + percent * 255.0 / 100000.0);
		rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public SaturationOffsetColorFilter clone() throws CloneNotSupportedException {
		return new SaturationOffsetColorFilter(percent);
	}
}
