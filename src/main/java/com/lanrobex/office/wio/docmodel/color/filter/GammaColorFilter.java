package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

/**
 * Converts every color channel between sRGB and linear form in one direction, keeping alpha.
 */
public class GammaColorFilter extends ColorFilter {

	private boolean inverse;

	/**
	 * Apply a Gamma color filter to a color
	 */
	public GammaColorFilter() {
		this(false);
	}

	/**
	 * Apply a gamma/inverse gamma color filter to a color
	 *
	 * @param inverse True for inverse gamma, false for gamma
	 */
	public GammaColorFilter(boolean inverse) {
		this.inverse = inverse;
	}

	@Override
	public int filter(int srgbClr) {
		int alpha = Color.alpha(srgbClr);

		int red = Color.red(srgbClr);
		int green = Color.green(srgbClr);
		int blue = Color.blue(srgbClr);

		if (inverse) {
			red = computeInverseGamma(red);
			green = computeInverseGamma(green);
			blue = computeInverseGamma(blue);
		} else {
			red = computeGamma(red);
			green = computeGamma(green);
			blue = computeGamma(blue);
		}

		return Color.argb(alpha, red, green, blue);
	}

	private int computeGamma(int color) {
		// Treats the channel as linear and applies gamma, so 64 becomes about 136.
		return crgbToRgb(colorToPercent(color));
	}

	private int computeInverseGamma(int color) {
		// Applies the inverse, so 136 becomes about 64, and the two directions round-trip up to
		// rounding.
		return percentToColor(rgbToCrgb(color));
	}

	@Override
	public GammaColorFilter clone() throws CloneNotSupportedException {
		return new GammaColorFilter(inverse);
	}
}
