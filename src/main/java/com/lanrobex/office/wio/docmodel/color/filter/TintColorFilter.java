/*
 * Lightens a colour by moving each channel, in the scale of rgbToCrgb, toward 100000 by
 * value/100000; the result is opaque because Color.rgb sets alpha to 255.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class TintColorFilter extends ColorFilter {

	private int value;

	public TintColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int filter(int color)
	{
		double crgbRed = rgbToCrgb(Color.red(color));
		double crgbGreen = rgbToCrgb(Color.green(color));
		double crgbBlue = rgbToCrgb(Color.blue(color));
		// Outside 0..100000 no tint is applied. Example: value 25000 turns 20000 into 100000 -
		// 80000 * 0.25 = 80000, and value 0 gives 100000 on every channel.
		if (value >= 0 && value <= 100000f) {
			float p = value / 100000f;
			crgbRed = (int) ((100000.0 - (100000.0 - crgbRed) * p));
			crgbGreen = (int) ((100000.0 - (100000.0 - crgbGreen) * p));
			crgbBlue = (int) ((100000.0 - (100000.0 - crgbBlue) * p));
		} 
		int red = crgbToRgb(crgbRed);
		int green = crgbToRgb(crgbGreen);
		int blue = crgbToRgb(crgbBlue);
		return Color.rgb(red, green, blue);
	}

	@Override
	public TintColorFilter clone() throws CloneNotSupportedException
	{
		return new TintColorFilter(value);
	}
}
