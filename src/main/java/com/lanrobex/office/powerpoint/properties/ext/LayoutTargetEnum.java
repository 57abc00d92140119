package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Whether a chart's manual layout sizes the plot area's inner (axes excluded) or outer box.
 */
public enum LayoutTargetEnum {
	/**
	 * ManualLayoutProperties defaults target 3001 to Outer.
	 */
	Inner, Outer
}
