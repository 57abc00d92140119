package com.lanrobex.office.powerpoint.extractor.ppt.util;

import java.nio.charset.StandardCharsets;

/**
 * Strings of the PowerPoint records: UTF-16LE, or 8-bit "compressed unicode" (ISO-8859-1), as the compound file's
 * {@link com.lanrobex.office.compound.util.StringUtil} reads and writes them, and a UTF-16LE run of a given length.
 */
public class StringUtil extends com.lanrobex.office.compound.util.StringUtil {
	private StringUtil() {
	}

	/**
	 * @param length number of characters
	 */
	public static String getFromUnicodeLE(byte[] data, int offset, int length) {
		// Length counts characters of two bytes each. It is clamped to the bytes left after
		// offset: 10 characters with 6 bytes left decode 3.
		return new String(data, offset, Math.min(length * 2, data.length - offset), StandardCharsets.UTF_16LE);
	}
}
