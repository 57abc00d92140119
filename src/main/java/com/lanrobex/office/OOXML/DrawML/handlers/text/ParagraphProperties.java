package com.lanrobex.office.OOXML.DrawML.handlers.text;

import com.lanrobex.office.awt.Color;

/**
 * Paragraph properties of DrawingML text. Lengths are in master units (576 per inch), align is
 * 0 left, 1 centre, 2 right, 3 justified; bulletType is 0 none, 1 auto number, 2 character,
 * 3 picture; bulletSize is in points, or a negative percentage.
 */
public class ParagraphProperties implements Cloneable {
	/**
	 * This instance is shared, so callers should clone it rather than change its fields.
	 */
	public static final ParagraphProperties DEFAULT = new ParagraphProperties();

	/**
	 * The autonumber schemes in schema order; getNumberTypeFromString gives the index.
	 */
	private static final String[] NUMBER_TYPES = { "alphaLcParenBoth", "alphaUcParenBoth",
			"alphaLcParenR", "alphaUcParenR", "alphaLcPeriod", "alphaUcPeriod", "arabicParenBoth",
			"arabicParenR", "arabicPeriod", "arabicPlain", "romanLcParenBoth", "romanUcParenBoth",
			"romanLcParenR", "romanUcParenR", "romanLcPeriod", "romanUcPeriod" };

	public int level;
	public int align;
	public int indent;
	public int lmar;
	public int rmar;
	/**
	 * Defaults are 100 percent spacing, no number scheme (-1), numbering from 1, and a bullet at
	 * 100 percent of text size.
	 */
	public int lineSpacing = 100;
	public int bulletType;
	public int bulletNumberType = -1;
	public int bulletStartAt = 1;
	public int bulletSize = -100;
	public char bulletChar;
	public String bulletTypeface;
	public Color buletColor;
	public CharProperties defaultCharProperties;

	/**
	 * -1 for a scheme this viewer does not know.
	 */
	public static int getNumberTypeFromString(String type) {
		for (int i = 0; i < NUMBER_TYPES.length; i++) {
			if (NUMBER_TYPES[i].equals(type))
				return i;
		}
		return -1;
	}

	/**
	 * The character properties are copied too, so the copy can be changed alone.
	 */
	@Override
	public Object clone() {
		try {
			// Only defaultCharProperties is copied deeply. buletColor and bulletTypeface are
			// shared with the original.
			ParagraphProperties p = (ParagraphProperties) super.clone();
			if (defaultCharProperties != null)
				p.defaultCharProperties = (CharProperties) defaultCharProperties.clone();
			return p;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
