/*
 * Integer codes for a font's family classification, each a fixed number from NOT_SPECIFIED (0) to
 * DECORATIVE (5).
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * Values for w:family.
 */
public class FontFamily {

	/**
	 * The private constructor means the class is never instantiated and serves only as a holder
	 * for the constants.
	 */
	private FontFamily() {
	}

	public static final int NOT_SPECIFIED = 0;
	public static final int ROMAN = 1;
	public static final int SWISS = 2;
	public static final int MODERN = 3;
	public static final int SCRIPT = 4;
	public static final int DECORATIVE = 5;
}
