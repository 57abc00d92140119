package com.lanrobex.office.wio.docmodel.properties;

/**
 * Values for the font pitch.
 * 
 * 1 - Fixed Width Fonts 2 - Variable Width Fonts 0 - Default (Not Fixed or
 * Variable)
 */
public class FontPitch {

	/**
	 * Constants only; never instantiated.
	 */
	private FontPitch() {
	}

	public static final int FIXED = 1;
	public static final int VARIABLE = 2;
	/**
	 * Zero means the pitch is neither fixed nor variable.
	 */
	public static final int DEFAULT = 0;
}
