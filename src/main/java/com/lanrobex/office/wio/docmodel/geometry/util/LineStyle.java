package com.lanrobex.office.wio.docmodel.geometry.util;

/**
 * The parts of a shape outline's style: caps, joins, arrow heads and where the stroke sits.
 */
public final class LineStyle {

	/**
	 * This only holds the nested enums; the private constructor keeps it from being instantiated.
	 */
	private LineStyle() {
	}

	public enum LineCap {
		Flat, Round, Square
	}

	public enum LineJoin {
		Round, Bevel, Miter
	}

	public enum EndType {
		NONE, TRIANGLE, STEALTH, DIAMOND, OVAL, ARROW
	}

	/**
	 * Arrow head size; width and length are set separately.
	 */
	public enum EndWidth {
		Small, Medium, Large
	}

	public enum EndLength {
		Small, Medium, Large
	}

	public enum LineStrokeAlignment {
		CENTER, INSET
	}
}
