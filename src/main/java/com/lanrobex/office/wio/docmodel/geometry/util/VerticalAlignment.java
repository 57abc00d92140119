package com.lanrobex.office.wio.docmodel.geometry.util;

/**
 * Vertical position of a floating shape: value() is the OOXML name, flag() the binary .doc code.
 */
public enum VerticalAlignment {
	/**
	 * Each flag equals the constant's position, 0 to 5, the same codes HorizontalAlignment uses.
	 */
	Absolute("absolute", 0), Top("top", 1), Center("center", 2), Bottom("bottom", 3), Inside("inside", 4),
	Outside("outside", 5);

	private final String value;
	private final int flag;

	VerticalAlignment(String value, int flag) {
		this.value = value;
		this.flag = flag;
	}

	public String value() {
		return value;
	}

	public int flag() {
		return flag;
	}
}
