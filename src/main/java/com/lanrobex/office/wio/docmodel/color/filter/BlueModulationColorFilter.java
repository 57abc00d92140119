/*
 * Scales the blue channel in linear (CRGB) space by percent / MAX_PERCENT and keeps alpha, red and
 * green.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class BlueModulationColorFilter extends ColorFilter 
{
	private double percent;
	
	public BlueModulationColorFilter(double percent)
	{
		this.percent = percent;
	}
	
	@Override
	public int filter(int srgbClr) {
		// Blue goes to linear first, is scaled, then goes back through gamma. For blue 255 and
		// percent 50000, linear 100000 becomes 50000, which crgbToRgb maps to 186.
		double blueModulationFactor = rgbToCrgb(Color.blue(srgbClr)) * percent / MAX_PERCENT;
       
        /* Make sure blue modulation factor is in range [0,100000] */
        if (blueModulationFactor < 0)
        	blueModulationFactor = 0;
        else if (blueModulationFactor > MAX_PERCENT)
        	blueModulationFactor = MAX_PERCENT;
		
		return Color.argb(Color.alpha(srgbClr), Color.red(srgbClr), Color.green(srgbClr), crgbToRgb(blueModulationFactor));
	}

	@Override
	public BlueModulationColorFilter clone() throws CloneNotSupportedException {
		return new BlueModulationColorFilter(percent);
	}

}
