/*
 * Inverts each RGB channel in linear light and then gamma-encodes it back, so mid-grey 128 maps to
 * about 228 rather than 127; the output is always opaque.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class InverseColorFilter extends ColorFilter {
	@Override
	public int filter(int color) {
		double crgbR = rgbToCrgb(Color.red(color));
		double crgbG = rgbToCrgb(Color.green(color));
		double crgbB = rgbToCrgb(Color.blue(color));
		crgbR = MAX_PERCENT - crgbR;
		crgbG = MAX_PERCENT - crgbG;
		crgbB = MAX_PERCENT - crgbB;

		return Color.rgb(crgbToRgb(crgbR), crgbToRgb(crgbG), crgbToRgb(crgbB));
	}
}
