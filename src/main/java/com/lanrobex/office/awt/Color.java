package com.lanrobex.office.awt;

import java.io.Serializable;

/**
 * An sRGB colour with alpha, held as one ARGB int.
 */
public class Color implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int value;

	/**
	 * An opaque colour from 0xRRGGBB; any alpha bits given are dropped.
	 */
	public Color(int rgb) {
		value = 0xff000000 | rgb;
	}

	public Color(int rgba, boolean hasAlpha) {
		value = hasAlpha ? rgba : 0xff000000 | rgba;
	}

	public Color(int r, int g, int b) {
		this(((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff));
	}

	public int getRGB() {
		return value;
	}

	public int getRed() {
		return (value >> 16) & 0xff;
	}

	public int getGreen() {
		return (value >> 8) & 0xff;
	}

	public int getBlue() {
		return value & 0xff;
	}

	public int getAlpha() {
		return (value >>> 24) & 0xff;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color && ((Color) o).value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}
}
