/*
 * Adds a signed offset to the blue channel in linear (CRGB) space and keeps alpha, red and green.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class BlueOffsetColorFilter extends ColorFilter {

	private double percent;

	public BlueOffsetColorFilter(double percent) {
		this.percent = percent;
		
        // The constructor limits the offset to [-MAX_PERCENT, MAX_PERCENT].
        if (this.percent < -MAX_PERCENT)
            this.percent = -MAX_PERCENT;
        else if (percent > MAX_PERCENT)
        	this.percent = MAX_PERCENT;

	}

	@Override
	public int filter(int srgbClr) {
		double blue = rgbToCrgb(Color.blue(srgbClr));
		
        // The sum is clamped to [0, MAX_PERCENT] before the gamma step. Blue 0 plus 50000 gives
        // 186, and blue 255 plus any positive offset stays 255.
        double mBlue = blue + percent;
        if (mBlue < 0)
        	mBlue = 0;
        else if (mBlue > MAX_PERCENT)
        	mBlue = MAX_PERCENT;
		
		return Color.argb(Color.alpha(srgbClr), Color.red(srgbClr), Color.green(srgbClr), crgbToRgb(mBlue));
	}

	@Override
	public BlueOffsetColorFilter clone() throws CloneNotSupportedException {
		return new BlueOffsetColorFilter(percent);
	}

}
