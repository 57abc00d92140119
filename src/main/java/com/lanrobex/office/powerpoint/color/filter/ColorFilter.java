/*
 * Base for the colour filters, converting between 0–255 channel values, a 0–100000 percentage
 * scale and linear light through a 2.2 gamma. rgbToCrgb linearises a channel (128 becomes about
 * 21950) and crgbToRgb encodes it back, so subclasses can do arithmetic in linear space and return
 * a channel value.
 */
package com.lanrobex.office.powerpoint.color.filter;

public abstract class ColorFilter implements IColorFilter {
	public static final double MAX_PERCENT = 100000f;

	protected int precentToColor(double precent) {
		return (int) Math.round(255f * precent / MAX_PERCENT);
	}

	protected double gammaTransform(double srcPrecent) {
		return MAX_PERCENT * Math.pow(srcPrecent / MAX_PERCENT, INC_GAMMA);
	}

	protected double inverseGammaTransform(double srcPrecent) {
		return MAX_PERCENT * Math.pow(srcPrecent / MAX_PERCENT, DEC_GAMMA);
	}

	protected double rgbToCrgb(int srcColor) {
		return inverseGammaTransform(colorToPrecent(srcColor));
	}

	protected int crgbToRgb(double srcValue) {
		return precentToColor(gammaTransform(srcValue));
	}

	protected double colorToPrecent(int color) {
		return (float) color * MAX_PERCENT / (float) MAX_COLOR;
	}

	public static final double MAX_COLOR = 255f;
	public static final double INC_GAMMA = 1 / 2.2;
	public static final double DEC_GAMMA = 2.2;

	@Override
	public abstract int filter(int color);
}
