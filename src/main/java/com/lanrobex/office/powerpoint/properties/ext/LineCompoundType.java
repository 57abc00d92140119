package com.lanrobex.office.powerpoint.properties.ext;

/**
 * How many parallel strokes a line is drawn with, and their relative widths.
 */
public enum LineCompoundType {
	/**
	 * SINGLE_LINE is the LineProperties default for 1802.
	 */
	SINGLE_LINE, DOUBLE_LINES, THICK_THIN_LINES, THIN_THICK_LINES, THIN_THICK_THIN_LINES
}
