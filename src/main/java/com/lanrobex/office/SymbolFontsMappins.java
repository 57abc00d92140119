package com.lanrobex.office;

/**
 * Maps the characters of the Symbol and Wingdings fonts, as list bullets use them, to the Unicode
 * characters that look the same. Symbol fonts put their glyphs at U+F020..U+F0FF or at
 * 0x20..0xFF; other characters and fonts are left as they are.
 */
public class SymbolFontsMappins {

	private static final int[][] SYMBOL = { { 0xB7, 0x2022 }, { 0xA8, 0x2666 }, { 0xA7, 0x2663 },
			{ 0xA9, 0x2665 }, { 0xAA, 0x2660 }, { 0xD8, 0x00AC }, { 0xAE, 0x2192 }, { 0xDE, 0x21D2 } };

	private static final int[][] WINGDINGS = { { 0xA7, 0x25AA }, { 0x6E, 0x25A0 }, { 0x6C, 0x25CF },
			{ 0xA1, 0x25CB }, { 0x71, 0x2751 }, { 0x75, 0x25C6 }, { 0x76, 0x2756 }, { 0xA8, 0x25FB },
			{ 0xD8, 0x27A2 }, { 0xE0, 0x27A2 }, { 0xFC, 0x2713 }, { 0xFE, 0x2611 }, { 0x9F, 0x2022 } };

	public static String convertString(String text, String fontName) {
		if (text == null || fontName == null)
			return text;
		int[][] table;
		if (fontName.equalsIgnoreCase("Symbol"))
			table = SYMBOL;
		else if (fontName.regionMatches(true, 0, "Wingdings", 0, 9))
			table = WINGDINGS;
		else
			return text;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int code = (c >= 0xF020 && c <= 0xF0FF) ? c - 0xF000 : c;
			char mapped = c;
			for (int[] entry : table) {
				if (entry[0] == code) {
					mapped = (char) entry[1];
					break;
				}
			}
			sb.append(mapped);
		}
		return sb.toString();
	}
}
