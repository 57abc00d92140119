/*
 * Integer baseline codes: 0 normal, 1 superscript, 2 subscript.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public class BaselineProperty {
	public static final int NORMAL = 0;
	public static final int SUPERSCRIPT = 1;
	public static final int SUBSCRIPT = 2;
	
}
