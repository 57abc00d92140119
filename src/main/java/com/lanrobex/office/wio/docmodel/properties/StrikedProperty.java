package com.lanrobex.office.wio.docmodel.properties;

/**
 * Integer codes for the StrikeThrough span property, whose default is NONE.
 */
public class StrikedProperty {

	/** Does not strike the text. */
	public static final int NONE = 0;

	/** Strikes the text. */
	public static final int SINGLE = 1;

	/** Strikes the text by a double line. */
	public static final int DOUBLE = 2;
}
