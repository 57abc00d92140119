package com.lanrobex.office.util;

/**
 * Base64 with the platform's flags (e.g. android.util.Base64.DEFAULT, NO_WRAP).
 */
public class Base64 {

	/**
	 * Passes straight to the platform; malformed input throws IllegalArgumentException.
	 */
	public static byte[] decode(String str, int flags) {
		return android.util.Base64.decode(str, flags);
	}

	public static String encodeToString(byte[] input, int flags) {
		return android.util.Base64.encodeToString(input, flags);
	}
}
