package com.lanrobex.office.wio.docmodel.geometry.util;

public enum TileFlipEnum {
	/**
	 * HorizontalVertical flips both ways and is written as "xy".
	 */
	None("none"), Horizontal("x"), Vertical("y"), HorizontalVertical("xy");

	private final String val;

	TileFlipEnum(String val) {
		this.val = val;
	}

	/**
	 * The DrawingML name of the flip (ST_TileFlipMode).
	 */
	public String Val() {
		return val;
	}
}
