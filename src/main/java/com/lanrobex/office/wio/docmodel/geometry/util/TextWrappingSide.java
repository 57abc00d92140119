package com.lanrobex.office.wio.docmodel.geometry.util;

/**
 * Sides of a shape that text wraps on: value() is the OOXML name (VML "both", DrawingML "bothSides"),
 * flag() the binary .doc code.
 */
public enum TextWrappingSide {
	/**
	 * Both and BothSides share flag 0, so a flag does not map back to a single constant. Nil has
	 * flag -1.
	 */
	Both("both", 0), BothSides("bothSides", 0), Left("left", 1), Right("right", 2), Largest("largest", 3),
	Nil("", -1);

	private final String value;
	private final int flag;

	TextWrappingSide(String value, int flag) {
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
