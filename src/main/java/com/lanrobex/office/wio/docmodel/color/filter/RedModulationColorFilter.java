/*
 * Multiplies the red channel in linear (CRGB) space by percent / MAX_PERCENT and keeps alpha,
 * green and blue.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class RedModulationColorFilter extends ColorFilter {

	private double percent;
	
	public RedModulationColorFilter(double percent) {
		this.percent = percent;
	}

	@Override
	public int filter(int srgbClr) {
		// The red channel goes to linear first, so the scaling acts on light intensity and is then
		// undone by gamma. Red 255 with percent 50000 gives linear 50000, which maps to 186. A
		// negative percent clamps to 0.
		double redModulationFactor = rgbToCrgb(Color.red(srgbClr)) * percent / MAX_PERCENT;
       
        /* Make sure red modulation factor is in range[0,100000] */
        if (redModulationFactor < 0)
        	redModulationFactor = 0;
        else if (redModulationFactor > MAX_PERCENT)
        	redModulationFactor = MAX_PERCENT;
		
		return Color.argb(Color.alpha(srgbClr), crgbToRgb(redModulationFactor), Color.green(srgbClr), Color.blue(srgbClr));
	}

	@Override
	public RedModulationColorFilter clone() throws CloneNotSupportedException {
		return new RedModulationColorFilter(percent);
	}
}
