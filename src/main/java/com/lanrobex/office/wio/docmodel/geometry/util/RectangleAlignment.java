/*
 * Nine anchor points of a rectangle, each paired with the short name Val returns, e.g. Center
 * gives "ctr" and BottomRight gives "br".
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum RectangleAlignment {
	TopLeft("tl"), Top("t"), TopRight("tr"), Left("l"), Center("ctr"), Right("r"), BottomLeft("bl"), Bottom("b"),
	BottomRight("br");

	private final String val;

	RectangleAlignment(String val) {
		this.val = val;
	}

	/**
	 * The DrawingML name of the alignment (ST_RectAlignment).
	 */
	public String Val() {
		return val;
	}
}
