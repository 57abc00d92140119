/*
 * Scales a colour's HSL lightness by percent / MAX_PERCENT and keeps hue, saturation and alpha.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

public class LightnessModulationColorFilter extends ColorFilter {

	private double percent;

	public LightnessModulationColorFilter(double percent) {
		this.percent = percent;
	}

	@Override
	public int filter(int srgbClr) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(srgbClr),
				Color.green(srgbClr), Color.blue(srgbClr)));
		// Percent 80000 turns lightness 100 into 80, and 100000 leaves it unchanged. No clamping
		// happens, so a factor above 1 can push lightness past its normal range before HSL2RGB.
		hsl.setL((hsl.getL() * percent) / MAX_PERCENT );

		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(srgbClr), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public LightnessModulationColorFilter clone() throws CloneNotSupportedException {
		return new LightnessModulationColorFilter(percent);
	}

}
