package com.lanrobex.office.wio.docmodel.style;

/**
 * The script class a font is chosen for.
 */
public enum FontType {
	/**
	 * A run can name a separate font for each of these script classes.
	 */
	LATIN, EAST_ASIAN, COMPLEX_SCRIPT
}
