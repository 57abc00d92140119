package com.lanrobex.office.powerpoint.extractor.ppt.util;

import java.nio.charset.Charset;

/**
 * Strings of the PowerPoint records: UTF-16LE, or 8-bit "compressed unicode" (ISO-8859-1).
 */
public class StringUtil {
	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
	private static final Charset UTF16LE = Charset.forName("UTF-16LE");

	private StringUtil() {
	}

	public static String getFromUnicodeLE(byte[] data) {
		return new String(data, UTF16LE);
	}

	/**
	 * @param length number of characters
	 */
	public static String getFromUnicodeLE(byte[] data, int offset, int length) {
		return new String(data, offset, Math.min(length * 2, data.length - offset), UTF16LE);
	}

	public static String getFromCompressedUnicode(byte[] data, int offset, int length) {
		return new String(data, offset, length, LATIN1);
	}

	public static void putUnicodeLE(String s, byte[] out, int offset) {
		byte[] b = s.getBytes(UTF16LE);
		System.arraycopy(b, 0, out, offset, b.length);
	}

	public static void putCompressedUnicode(String s, byte[] out, int offset) {
		byte[] b = s.getBytes(LATIN1);
		System.arraycopy(b, 0, out, offset, b.length);
	}
}
