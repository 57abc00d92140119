package com.lanrobex.office.wio.util;

/**
 * Roman numerals for list numbering.
 */
public final class RomanNumerals {

	/**
	 * Subtractive pairs sit in the table so that taking greedily gives standard forms, e.g. 1994
	 * is "mcmxciv". There is no upper bound: 5000 gives "mmmmm".
	 */
	private static final int[] VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	private static final String[] DIGITS = { "m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i" };

	private RomanNumerals() {
	}

	/** The number in lower-case Roman numerals, e.g. 14 is "xiv"; 0 and negative numbers give "". */
	public static String numToRoman(int num) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++) {
			while (num >= VALUES[i]) {
				sb.append(DIGITS[i]);
				num -= VALUES[i];
			}
		}
		return sb.toString();
	}
}
