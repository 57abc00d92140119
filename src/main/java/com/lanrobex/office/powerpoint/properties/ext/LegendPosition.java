package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Order matters if ordinal values are stored.
 */
public enum LegendPosition {
	/**
	 * Position legend along the bottom of the graph
	 */
	Bottom,
	/**
	 * Position legend across the top right corner of the graph
	 */
	TopRight,
	/**
	 * Position legend along the left of the graph
	 */
	Left,
	/**
	 * Position legend along the right of the graph
	 */
	Right,
	/**
	 * Position legend along the top of the graph
	 */
	Top
}
