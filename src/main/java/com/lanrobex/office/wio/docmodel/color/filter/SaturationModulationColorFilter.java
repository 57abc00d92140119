/*
 * Multiplies a colour's HSL saturation by a fixed factor and keeps hue, lightness and alpha, by
 * converting RGB to HSL and back through ColorUtils.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

public class SaturationModulationColorFilter extends ColorFilter {

	private double percent;
	
	public SaturationModulationColorFilter(double percent) {
		this.percent = percent;
	}
	
	@Override
	public int filter(int color) {
		RGB rgb = new RGB(Color.red(color), Color.green(color), Color.blue(color));
		HSL hsl = ColorUtils.RGB2HSL(rgb);
		// percent is read as a fraction of 100000: 50000 halves the saturation, 100000 leaves it
		// unchanged and 200000 doubles it.
		hsl.setS(hsl.getS() * percent / 100000.0);
		rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public SaturationModulationColorFilter clone() throws CloneNotSupportedException {
		return new SaturationModulationColorFilter(percent);
	}
	
}
