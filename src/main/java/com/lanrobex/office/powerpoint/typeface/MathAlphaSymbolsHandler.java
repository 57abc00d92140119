package com.lanrobex.office.powerpoint.typeface;

/**
 * Replaces Unicode Mathematical Alphanumeric Symbols (bold, italic, script ... letters and digits,
 * U+1D400 to U+1D7FF), which most fonts lack, with the plain letters and digits they are styles of;
 * the style itself comes from the run's font.
 */
public class MathAlphaSymbolsHandler {
	private static final String GREEK = "ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡϴΣΤΥΦΧΨΩ∇αβγδεζηθικλμνξοπρςστυφχψω∂ϵϑϰϕϱϖ";

	public String process(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); ) {
			int cp = text.codePointAt(i);
			// Step by the code point's char count, since these symbols are surrogate pairs. Each
			// maps to one BMP char, so the result can be shorter than the input.
			i += Character.charCount(cp);
			sb.appendCodePoint(plain(cp));
		}
		return sb.toString();
	}

	private static int plain(int cp) {
		if (cp >= 0x1D400 && cp <= 0x1D6A3) {
			// Each style is 52 letters, A to Z then a to z: 0x1D41A gives k = 26, which is 'a'.
			int k = (cp - 0x1D400) % 52;
			return k < 26 ? 'A' + k : 'a' + k - 26;
		}
		if (cp == 0x1D6A4) {
			return 'ı';
		}
		if (cp == 0x1D6A5) {
			return 'ȷ';
		}
		if (cp >= 0x1D6A8 && cp <= 0x1D7C9) {
			// There are 58 Greek symbols per style, listed in GREEK in block order.
			return GREEK.charAt((cp - 0x1D6A8) % 58);
		}
		if (cp >= 0x1D7CE && cp <= 0x1D7FF) {
			// Five digit styles of 10 each: 0x1D7D8 gives '0'.
			return '0' + (cp - 0x1D7CE) % 10;
		}
		// U+210E is the italic small h, which the block leaves unassigned.
		if (cp == 0x210E) {
			return 'h';
		}
		return cp;
	}
}
