/*
 * Holds the two character sets used for kinsoku line breaking: characters that may not start a
 * line and characters that may not end one. Both arrays are stored and returned by reference, so
 * edits made by a caller show through. toString prints each array with Arrays.toString, which
 * renders a null array as "null".
 */
package com.lanrobex.office.powerpoint.context;

import java.util.Arrays;

/**
 * PPT文档中的Kinsoku
 * 
 *
 */
public class Kinsoku {

	/**
	 * 行首非法字符组
	 */
	private char[] invalidStartChars;

	/**
	 * 行尾非法字符组
	 */
	private char[] invalidEndChars;

	public Kinsoku(char[] invalidStartChars, char[] invalidEndChars) {
		this.invalidStartChars = invalidStartChars;
		this.invalidEndChars = invalidEndChars;
	}

	public char[] getInvalidStartChars() {
		return invalidStartChars;
	}

	public void setInvalidStartChars(char[] invalidStartChars) {
		this.invalidStartChars = invalidStartChars;
	}

	public char[] getInvalidEndChars() {
		return invalidEndChars;
	}

	public void setInvalidEndChars(char[] invalidEndChars) {
		this.invalidEndChars = invalidEndChars;
	}
	

	@Override
	public String toString() {
		return "Kinsoku [invalidStartChars=" + Arrays.toString(invalidStartChars) + ", invalidEndChars=" + Arrays.toString(invalidEndChars)
				+ "]";
	}

}
