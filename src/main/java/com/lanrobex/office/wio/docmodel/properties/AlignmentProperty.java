/*
 * Integer codes for alignment modes, from Left (0) to Distribute (4); no state.
 */
package com.lanrobex.office.wio.docmodel.properties;

/** Alignment modes */
public class AlignmentProperty {
	public static final int Left = 0;
	public static final int Centered = 1;
	public static final int Right = 2;
	public static final int Justified = 3;
	public static final int Distribute = 4;
}
