/*
 * Multiplies the green channel in linear (CRGB) space by percent / MAX_PERCENT and keeps alpha,
 * red and blue.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class GreenModulationColorFilter extends ColorFilter {

	private double percent;

	public GreenModulationColorFilter(double percent) {
		this.percent = percent;
	}
	
	@Override
	public int filter(int srgbClr) {
		double greenModulationFactor = rgbToCrgb(Color.green(srgbClr)) * percent / MAX_PERCENT;
       
		// The product is clamped to [0, MAX_PERCENT] before converting back. Green 255 with
		// percent 200000 stays 255, and with 50000 it becomes 186.
		if (greenModulationFactor < 0) 
			greenModulationFactor = 0;
		else if (greenModulationFactor > MAX_PERCENT) 
			greenModulationFactor = MAX_PERCENT;
		
		return Color.argb(Color.alpha(srgbClr), Color.red(srgbClr), crgbToRgb(greenModulationFactor), Color.blue(srgbClr));
	}

	@Override
	public GreenModulationColorFilter clone() throws CloneNotSupportedException {
		return new GreenModulationColorFilter(percent);
	}
}
