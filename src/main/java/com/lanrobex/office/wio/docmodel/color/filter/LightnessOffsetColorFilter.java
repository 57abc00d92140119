/*
 * Adds a signed offset to a colour's HSL lightness and keeps hue, saturation and alpha.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

public class LightnessOffsetColorFilter extends ColorFilter {

	private double percent;

	public LightnessOffsetColorFilter(double percent) {
		this.percent = percent;
	}

	@Override
	public int filter(int srgbClr) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(srgbClr),
				Color.green(srgbClr), Color.blue(srgbClr)));
		// The offset is moved onto the 0-255 lightness scale, so 10000 adds 25.5 and -10000
		// subtracts it. The sum is not clamped before HSL2RGB.
		hsl.setL(hsl.getL() + (percent * 255) / MAX_PERCENT);

		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(srgbClr), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public LightnessOffsetColorFilter clone() throws CloneNotSupportedException {
		return new LightnessOffsetColorFilter(percent);
	}

}
