/*
 * Flip applied to a tiled fill: none, horizontal, vertical, or both.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public enum TileFlipEnum {
	None,
	Horizontal,
	Vertical,
	HorizontalVertical
}
