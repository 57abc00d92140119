package com.lanrobex.office.compound.util;

import java.nio.charset.Charset;

/**
 * Strings stored as 8-bit "compressed unicode" (ISO-8859-1) or as UTF-16LE.
 */
public class StringUtil {
	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
	private static final Charset UTF16LE = Charset.forName("UTF-16LE");

	protected StringUtil() {
	}

	public static String getFromCompressedUnicode(byte[] data, int offset, int length) {
		return new String(data, offset, length, LATIN1);
	}

	public static String getFromUnicodeLE(byte[] data) {
		return new String(data, UTF16LE);
	}

	public static void putCompressedUnicode(String s, byte[] out, int offset) {
		byte[] b = s.getBytes(LATIN1);
		System.arraycopy(b, 0, out, offset, b.length);
	}

	public static void putUnicodeLE(String s, byte[] out, int offset) {
		byte[] b = s.getBytes(UTF16LE);
		System.arraycopy(b, 0, out, offset, b.length);
	}
}
