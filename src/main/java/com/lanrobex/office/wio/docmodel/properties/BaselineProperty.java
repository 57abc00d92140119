package com.lanrobex.office.wio.docmodel.properties;

/** Baseline modes for span properties */
public class BaselineProperty {
	/**
	 * Plain int codes; stored values must stay stable.
	 */
	public static final int NORMAL = 0;
	public static final int SUPERSCRIPT = 1;
	public static final int SUBSCRIPT = 2;
}
