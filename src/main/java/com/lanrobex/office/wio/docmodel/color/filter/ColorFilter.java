package com.lanrobex.office.wio.docmodel.color.filter;

/**
 * Base class for filters that map one packed ARGB color to another. Channel percentages use 100000
 * as 100%, and "CRGB" means the linear, inverse-gamma form.
 */
public abstract class ColorFilter implements IColorFilter, Cloneable {

	public static final double MAX_PERCENT = 100000.0;

	/**
	 * Gamma factors
	 * 2.2 for RGB -> linear RGB
	 * 1/2.2 for linear RGB -> RGB
	 */
	public static final double DEC_GAMMA = 2.2;
	public static final double INC_GAMMA = 1 / 2.2;

	/**
	 * Maximum color value where 0 corresponds to no color and 255
	 * corresponds to 100% of that color
	 */
	public static final double MAX_COLOR = 255;

    /**
     * convert color to percent
     * @param intColor
     * @return double value in range [0, MAX_PERCENT]
     */
	protected double colorToPercent(int intColor) {
		// For example, a channel of 255 gives 100000 and 128 gives about 50196.
		return intColor * MAX_PERCENT / MAX_COLOR;
	}

    /**
     * convert percent to color
     * @param doublePercent value in range [0, MAX_PERCENT]
     * @return integer value in range [0, MAX_COLOR]
     */
    protected int percentToColor(double doublePercent) {
        // Rounds to the nearest channel value. The input is not clamped, so callers keep it within
        // range.
        return (int)Math.round(doublePercent * MAX_COLOR / MAX_PERCENT);
    }

	/**
	 * Perform a gamma transform on a percentage
	 * CRGB values are gamma transformed to get RGB values
	 * @param value
	 * @return Gamma transform of value
	 */
	protected double gammaTransform(double value) {
		// A negative input gives NaN from Math.pow, which is why callers clamp before converting.
		return Math.pow(value/MAX_PERCENT, INC_GAMMA) * MAX_PERCENT;
	}

    /**
     * Perform a inverse gamma transform on a percentage
     * RGB values are inverse gamma transformed to get CRGB values
     * @param value
     * @return Inverse Gamma transform of value
     */
    protected double inverseGammaTransform(double value) {
        return Math.pow(value/MAX_PERCENT, DEC_GAMMA) * MAX_PERCENT;
    }

	/**
	 * Convert the RGB value component into CRGB by performing inverse gamma transform
	 * @param value Value of red, green or blue color [0,255]
     * @return CRGB value [0, MAX_PERCENT]
	 */
	protected double rgbToCrgb(int value) {
		// For example, 128 becomes about 50196, then about 21953 in linear space.
		return inverseGammaTransform(colorToPercent(value));
	}

	/**
	 * Convert the CRGB value component into RGB by performing Gamma transform
	 * @param value CRGB value
     * @return An integer with value [0, MAX_COLOR]
	 */
	protected int crgbToRgb(double value) {
		// This is the inverse of rgbToCrgb apart from rounding, so 21953 maps back to 128.
		return percentToColor(gammaTransform(value));
	}

	/**
	 * Filter a normal RGB value
	 * @param rgbClr
	 * @return the filtered color
	 */
    @Override
    public abstract int filter(int rgbClr);

    @Override
    public abstract ColorFilter clone() throws CloneNotSupportedException;
}
