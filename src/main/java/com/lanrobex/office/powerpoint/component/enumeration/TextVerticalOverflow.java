package com.lanrobex.office.powerpoint.component.enumeration;

/**
 * Text Vertical Overflow Types
 * 
 */
public enum TextVerticalOverflow {
	/**
	 * Text Box Overflows Vertically
	 */
	Overflow,

	/**
	 * Text Clipped in Vertical Display
	 */
	Clip,

	/**
	 * Text Truncated from Top of Text Body
	 */
	Ellipsis;
}
