package com.lanrobex.office.powerpoint.component.enumeration;

/**
 * Text Horizontal Overflow Types
 * 
 */
public enum TextHorizentalOverflow {

	/**
	 * Text Box Overflows Horizontally
	 */
	Overflow,

	/**
	 * Text Clipped in Horizontal Display
	 */
	Clip;
}
