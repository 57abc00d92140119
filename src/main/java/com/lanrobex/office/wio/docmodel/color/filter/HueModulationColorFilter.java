package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

/**
 * Multiplies the hue by percent/1000 with no wrap-around, so the hue passed to setH can go past
 * 360 degrees.
 */
public class HueModulationColorFilter extends ColorFilter {
	
	private double percent; 
	
	public HueModulationColorFilter(double percent) {
		this.percent = percent;
	}
	
	@Override
	public int filter(int srgbClr) {
		// Create HSL to find the Hue
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(srgbClr), Color.green(srgbClr), Color.blue(srgbClr)));
		
		// Divides by 1000, not MAX_PERCENT, so 1000 leaves the hue unchanged and 2000 doubles it,
		// turning 90 into 180.
		double newh = hsl.getH() * percent / 1000;
		
		hsl.setH(newh);
		
		// Create RGB using new Hue
		RGB rgb = ColorUtils.HSL2RGB(hsl);
		
		return Color.argb(Color.alpha(srgbClr), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public HueModulationColorFilter clone() throws CloneNotSupportedException {
		return new HueModulationColorFilter(percent);
	}

}
