package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

/**
 * Inverts each channel in linear space. The result is opaque because alpha is not copied.
 */
public class InverseColorFilter extends ColorFilter{
	/**
	 * Use this class to preform an inverse gamma, invert RGB, then do gamma
	 */
	@Override
    public int filter(int srgbClr) {
		// RGB computations need to be done after the gamma
		double red = rgbToCrgb(Color.red(srgbClr));
    	double green = rgbToCrgb(Color.green(srgbClr));
    	double blue = rgbToCrgb(Color.blue(srgbClr));

		// In sRGB terms, mid-gray 128 becomes about 225 rather than 127.
		red = MAX_PERCENT - red;
		green = MAX_PERCENT - green;
		blue = MAX_PERCENT - blue;

        return Color.rgb(crgbToRgb(red), crgbToRgb(green), crgbToRgb(blue));
    }

	@Override
	public InverseColorFilter clone() throws CloneNotSupportedException {
		return new InverseColorFilter();
	}
}
