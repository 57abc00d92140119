/*
 * Sets the blue channel to a fixed level given in linear (CRGB) units on the 0 to MAX_PERCENT
 * scale. Alpha, red and green pass through unchanged.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class BlueColorFilter extends ColorFilter {

	private double percent;

	public BlueColorFilter(double percent) {		
		this.percent = percent;
		
        // Out-of-range input is clamped, so 150000 is stored as MAX_PERCENT.
        if (this.percent < 0)
            this.percent = 0;
        else if (percent > MAX_PERCENT)
        	this.percent = MAX_PERCENT;
	}
	
	@Override
	public int filter(int srgbClr) {
		// crgbToRgb applies the gamma curve, so 50000 gives 186, not 128.
		int blue = crgbToRgb(percent);
		return Color.argb(Color.alpha(srgbClr), Color.red(srgbClr), Color.green(srgbClr), blue);
	}

	@Override
	public BlueColorFilter clone() throws CloneNotSupportedException {
		return new BlueColorFilter(percent);
	}
}
