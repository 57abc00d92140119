package com.lanrobex.office.powerpoint.properties.ext;

/**
 * The enumerated parts of a line's style: arrow ends, joins, caps and stroke alignment.
 */
public class LineStyle {

	public enum EndType {
		NONE, TRIANGLE, STEALTH, DIAMOND, OVAL, ARROW
	}

	/**
	 * Arrow-end width; scale is the arrow's width in line widths.
	 */
	public enum EndWidth {
		/**
		 * On a 9525 EMU line, Medium gives an arrow 3 × 9525 = 28575 EMU wide.
		 */
		Small(2), Medium(3), Large(5);

		public final float scale;

		EndWidth(float scale) {
			this.scale = scale;
		}
	}

	/**
	 * Arrow-end length; scale is the arrow's length in line widths.
	 */
	public enum EndLength {
		Small(2), Medium(3), Large(5);

		public final float scale;

		EndLength(float scale) {
			this.scale = scale;
		}
	}

	public enum LineJoin {
		Round, Bevel, Miter
	}

	public enum LineCap {
		Flat, Round, Square
	}

	public enum LineStrokeAlignment {
		CENTER, INSET
	}

	private LineStyle() {
	}
}
