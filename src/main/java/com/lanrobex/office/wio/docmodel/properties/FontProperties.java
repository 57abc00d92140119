package com.lanrobex.office.wio.docmodel.properties;

public class FontProperties extends HashMapElementProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * The base id for font property keys. The keys run from 1700 to 1707 and must not collide with
	 * the ranges of other property classes.
	 */
	private static final int FP = 1700;

	/**
	 * The font name.
	 */
	public static final int Name = FP;

	/**
	 * Whether the font is a TrueType font.
	 */
	public static final int IsTrueType = FP + 1;

	/**
	 * The font family.
	 */
	public static final int Family = FP + 2;

	/**
	 * The font charset.
	 */
	public static final int Charset = FP + 3;

	/**
	 * The font panose.
	 */
	public static final int Panose = FP + 4;

	/**
	 * The font signature.
	 */
	public static final int FontSignature = FP + 5;

	/**
	 * Font alternative name.
	 */
	public static final int AlternativeName = FP + 6;
	
	/**
	 * Font pitch.
	 */
	public static final int Pitch = FP + 7; 

	static {
		// Registers the public int constants as readable names, which toString uses instead of raw
		// ids.
		PropertyNames.addFromClass(FontProperties.class);
	}
}
