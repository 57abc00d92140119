package com.lanrobex.office.drawing.util;

/**
 * An sRGB colour with alpha, packed as 0xAARRGGBB.
 */
public class Color {
	private final int value;

	public Color(int r, int g, int b) {
		this(r, g, b, 255);
	}

	public Color(int r, int g, int b, int a) {
		// Each channel is cut to 8 bits, so red 300 becomes 44.
		value = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
	}

	/**
	 * @param hasAlpha whether the top byte of rgb is the alpha; without it the colour is opaque
	 */
	public Color(int rgb, boolean hasAlpha) {
		// Without alpha the top byte is forced to 0xFF, whatever rgb held there.
		value = hasAlpha ? rgb : 0xFF000000 | rgb;
	}

	public int getRGB() {
		return value;
	}

	public int getRed() {
		// The mask drops the alpha that the signed shift carries down.
		return (value >> 16) & 0xFF;
	}

	public int getGreen() {
		return (value >> 8) & 0xFF;
	}

	public int getBlue() {
		return value & 0xFF;
	}
}
