/*
 * Declares revision-tracking property ids 1800 to 1813 and registers their field names. The names
 * become available through PropertyNames.propertyName only after this class has been initialised.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class RevisionsProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	public static final int Id          = 1800;
	public static final int author      = 1801;
	public static final int date        = 1802;
	public static final int type        = 1803;
	public static final int pPrChange   = 1804;
	public static final int rPrChange   = 1805;
	public static final int rPrChangeInPPr = 1806;
	public static final int rPrChangeInRun = 1807;
	public static final int sectPrChange    = 1808;
	public static final int name            = 1809;
	public static final int authorDel     = 1810;
	public static final int authorIns     = 1811;
	public static final int dateDel       = 1812;
	public static final int dateIns       = 1813;

	static {
		// Every constant here is public static final int and at least 0, so all fourteen are
		// registered.
		PropertyNames.addFromClass(RevisionsProperties.class);
	}
	
}
