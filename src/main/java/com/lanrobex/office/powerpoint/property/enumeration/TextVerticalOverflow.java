package com.lanrobex.office.powerpoint.property.enumeration;

/**
 * Overflow is the default for the VerticalOverflow key.
 */
public enum TextVerticalOverflow {
	/**
	 * Overflow is declared first, so its ordinal is 0.
	 */
	Overflow, Ellipsis, Clip;
}
