/*
 * Darkens a colour by scaling each channel, in the scale of rgbToCrgb, by value/100000; the result
 * is opaque because Color.rgb sets alpha to 255.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class ShadeColorFilter extends ColorFilter {

	private int value;

	public ShadeColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int filter(int color) {
		double crgbRed = rgbToCrgb(Color.red(color));
		double crgbGreen = rgbToCrgb(Color.green(color));
		double crgbBlue = rgbToCrgb(Color.blue(color));
		// Outside 0..100000 no scaling is done, and the channels are only converted there and
		// back. Example: value 50000 turns 80000 into 40000.
		if (value >= 0 && value <= 100000.0) {
			double p = value / 100000.0;
			crgbRed = (int) (crgbRed * p);
			crgbGreen = (int) (crgbGreen * p);
			crgbBlue = (int) (crgbBlue * p);
		} 
		int red = crgbToRgb(crgbRed);
		int green = crgbToRgb(crgbGreen);
		int blue = crgbToRgb(crgbBlue);
		return Color.rgb(red, green, blue);
	}

	@Override
	public ShadeColorFilter clone() throws CloneNotSupportedException
	{
		return new ShadeColorFilter(value);
	}
}
