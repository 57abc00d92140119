/*
 * Sets a colour's HSL lightness to a fixed level and keeps hue, saturation and alpha.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

/**
 * percent keeps the 0 to MAX_PERCENT scale that filter converts on each call.
 */
public class LightnessColorFilter extends ColorFilter {

	private double percent;

	public LightnessColorFilter(double percent) {
		this.percent = percent;
	}

	@Override
	public int filter(int srgbClr) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(srgbClr),
				Color.green(srgbClr), Color.blue(srgbClr)));
		// The lightness is set on a 0-255 scale, so percent 50000 gives 127.5. The value is not
		// clamped here, so out-of-range input goes straight to HSL2RGB.
		hsl.setL(percent * 255 / MAX_PERCENT);

		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(srgbClr), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public LightnessColorFilter clone() throws CloneNotSupportedException {
		return new LightnessColorFilter(percent);
	}

}
