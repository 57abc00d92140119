/*
 * Throws IllegalArgumentException, listing the bytes, when an array's length differs from the
 * expected one.
 */
package com.lanrobex.office.word.util;

import java.util.Arrays;

public class TUtils {

	public static void assertLen(byte[] data, int len) {
		if (data.length != len) {
			throw new IllegalArgumentException("bad data: " + Arrays.toString(data));
		}
	}

}
