package com.lanrobex.office.util;

/**
 * Hex attribute values (colours, font signatures, charsets). A missing or malformed value gives 0.
 */
public class HexConverter {

	/**
	 * Up to eight hex digits, e.g. "E0002AFF" gives the negative int 0xE0002AFF.
	 */
	public static int getHexInt(String hex) {
		if (hex == null)
			return 0;
		try {
			// The value is parsed as a long so that values above 7FFFFFFF fit; the cast then keeps
			// the low 32 bits.
			return (int) Long.parseLong(hex.trim(), 16);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int getHexUByte(String hex) {
		// Only the low byte is kept; for example, "1FF" gives 0xFF.
		return getHexInt(hex) & 0xff;
	}
}
