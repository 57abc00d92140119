/*
 * Turns a colour into an opaque gray using weighted red, green and blue.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class GrayColorFilter extends ColorFilter{
    @Override
    public int filter(int srgbClr) {
    	int red = Color.red(srgbClr);
    	int green = Color.green(srgbClr);
    	int blue = Color.blue(srgbClr);
    	// weighted luminance
    	int result = (red*22 + green*72 + blue*6) /100;
 
    	// The weights add up to 100, so the result stays within 0-255. Pure red gives 5610 / 100 =
    	// 56.
    	return Color.rgb(result, result, result);
    }
	@Override
	public GrayColorFilter clone() throws CloneNotSupportedException {
		return new GrayColorFilter();
	}
}
