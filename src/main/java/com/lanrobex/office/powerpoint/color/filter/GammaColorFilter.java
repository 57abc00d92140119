/*
 * Applies a gamma curve to each RGB channel and keeps alpha. By default it gamma-encodes each
 * channel as though it were linear, raising it to the power 1/2.2. With inverse set it linearises
 * instead, raising it to the power 2.2. For example, channel 128 becomes about 186 by default and
 * about 56 when inverse.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class GammaColorFilter extends ColorFilter {
	private boolean inverse;

	public GammaColorFilter() {
		this(false);
	}

	public GammaColorFilter(boolean inverse) {
		this.inverse = inverse;
	}

	@Override
	public int filter(int color) {
		int a = Color.alpha(color);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		int newR, newG, newB;
		if (inverse) {
			newR = computeInverseGamma(r);
			newG = computeInverseGamma(g);
			newB = computeInverseGamma(b);
		} else {
			newR = computeGamma(r);
			newG = computeGamma(g);
			newB = computeGamma(b);
		}

		return Color.argb(a, newR, newG, newB);
	}

	private int computeGamma(int color) {
		return crgbToRgb(colorToPrecent(color));
	}

	private int computeInverseGamma(int color) {
		return precentToColor(rgbToCrgb(color));
	}
}
