package com.lanrobex.office.wio.docmodel.geometry.util;

public enum ShapeGroupingType {
	Nil, InlineImage, Canvas, Bullseye, Cycle, Radial, Stacked, Venn;

	/** The name as DrawingML writes it (lower case). */
	public String StringValue() {
		return name().toLowerCase(java.util.Locale.ROOT);
	}

	/** The number the binary formats store. */
	public int IntValue() {
		return ordinal();
	}
}
