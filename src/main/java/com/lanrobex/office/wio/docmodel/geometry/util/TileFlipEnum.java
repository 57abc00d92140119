package com.lanrobex.office.wio.docmodel.geometry.util;

public enum TileFlipEnum {
	None, Horizontal, Vertical, HorizontalVertical
}
