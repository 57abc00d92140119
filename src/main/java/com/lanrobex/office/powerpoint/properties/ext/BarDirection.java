package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Bar lays the bars across; Column stands them upright.
 */
public enum BarDirection {
	/**
	 * Putting it horizontally
	 */
	Bar,

	/**
	 * Putting it vertically 
	 */
	Column
}
