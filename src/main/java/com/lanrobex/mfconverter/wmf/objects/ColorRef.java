package com.lanrobex.mfconverter.wmf.objects;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

/**
 * A WMF ColorRef: red, green, blue and a reserved byte.
 */
public class ColorRef {
	private final int color;

	/**
	 * The colour comes from readColor, and the object never changes after that.
	 */
	public ColorRef(InputStreamWrapper in) throws IOException {
		color = in.readColor();
	}

	public int getColor() {
		return color;
	}
}
