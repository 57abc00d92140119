/*
 * Declares five int constants numbered 0 through 4, with no instance state or methods.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class SectionTypeProperty {

	public static final int NEXTPAGE   = 0;
	public static final int NEXTCOLUMN = 1;
	public static final int CONTINUOUS = 2;
	public static final int EVENPAGE   = 3;
	public static final int ODDPAGE    = 4;
}
