package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Edge treats the layout values as the plot area's edges; with Factor, width and height are
 * ignored.
 */
public enum LayoutModeEnum {
	/**
	 * method of calculating the left, right, top and bottom of the plot area to effectively be the PlotAreaEdge object.
	 */
	Edge,
	/**
	 * the size and position of the plot area is determined by the usual autoazation rules. The values of the W element and H elements are ignored.
	 */
	Factor
}
