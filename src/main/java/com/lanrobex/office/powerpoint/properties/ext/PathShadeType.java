package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Order matters if ordinal values are stored.
 */
public enum PathShadeType {
	/**
	 * Shade between the edge of the shape and the point
	 */
	Shape,
	/**
	 * shade between edge of circle and center point
	 */
	Circle,
	/**
	 * shade between edge of Rectangle and center point.
	 */
	Rectangle
}
