/*
 * Codes for which pages a header or footer applies to.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class HeaderFooterType {
	public static final int DEFAULT = 0;
	public static final int EVEN = 1;
	public static final int FIRST = 2;
}
