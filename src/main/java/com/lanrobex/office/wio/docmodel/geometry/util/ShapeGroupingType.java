package com.lanrobex.office.wio.docmodel.geometry.util;

public enum ShapeGroupingType {
	/**
	 * Nil and InlineImage have no VML name and code -1. The codes do not follow declaration order,
	 * so use IntValue(), not ordinal().
	 */
	Nil(null, -1), InlineImage(null, -1), Canvas("canvas", 0), Bullseye("bullseye", 6), Cycle("cycle", 3),
	Radial("radial", 2), Stacked("stacked", 4), Venn("venn", 5);

	private final String stringValue;
	private final int intValue;

	ShapeGroupingType(String stringValue, int intValue) {
		this.stringValue = stringValue;
		this.intValue = intValue;
	}

	/**
	 * The VML editas name of the grouping, null for none.
	 */
	public String StringValue() {
		return stringValue;
	}

	/**
	 * The drawing's diagram type in binary documents, -1 for none.
	 */
	public int IntValue() {
		return intValue;
	}
}
