/*
 * Constants for single or several parallel strokes in a shape outline.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum LineCompoundType {
	SINGLE_LINE, DOUBLE_LINES, THICK_THIN_LINES, THIN_THICK_LINES, THIN_THICK_THIN_LINES
}
