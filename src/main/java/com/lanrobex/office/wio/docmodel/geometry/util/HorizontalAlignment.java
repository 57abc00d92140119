package com.lanrobex.office.wio.docmodel.geometry.util;

/**
 * Horizontal position of a floating shape: value() is the OOXML name, flag() the binary .doc code.
 */
public enum HorizontalAlignment {
	/**
	 * Each flag equals the constant's position, 0 to 5; new constants must keep both in step.
	 */
	Absolute("absolute", 0), Left("left", 1), Center("center", 2), Right("right", 3), Inside("inside", 4),
	Outside("outside", 5);

	private final String value;
	private final int flag;

	HorizontalAlignment(String value, int flag) {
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
