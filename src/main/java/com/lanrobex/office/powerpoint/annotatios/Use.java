package com.lanrobex.office.powerpoint.annotatios;

/**
 * Whether a {@link Define}d item is in use.
 */
public enum Use {
	/**
	 * UNUSED marks an item that is defined but not in use.
	 */
	INUSE, UNUSED
}
