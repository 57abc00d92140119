/*
 * Integer caps codes: 0 none, 1 small caps, 2 all caps.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public class CapsProperty {
	public static final int NONE = 0;
	public static final int SMALLCAPS = 1;
	public static final int ALLCAPS = 2;
}
