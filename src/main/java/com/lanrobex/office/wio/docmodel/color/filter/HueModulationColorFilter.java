package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

/**
 * Multiplies the hue by percent/MAX_PERCENT, wrapped into 0-360 degrees.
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
		
		// 100000 leaves the hue unchanged and 200000 doubles it, turning 90 into 180.
		double newh = (hsl.getH() * percent / MAX_PERCENT) % 360;
		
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
