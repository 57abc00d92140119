/*
 * Caps codes where 1 is ALL and 2 is SMALL, the reverse of CapsProperty.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public final class CapsType {
	public static final int NONE 		= 0;
	public static final int ALL 		= 1;
	public static final int SMALL 		= 2;
	
}
