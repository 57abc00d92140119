package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Says how the spk1 and spk2 values are to be read.
 */
public enum SplitType {
	/**
	 * spk1 and spk2 value are determined by the application.
	 */
	Auto,
	/**
	 * spk1 and spk2 values have been changed from the auto values
	 */
	Custom,
	/**
	 *spk1 and spk2 are val measured in percentage.
	 */
	Percentage,
	/**
	 * spk1 and spk2 are absolute position
	 */
	Position,
	/**
	 * spk1 and spk2  are val measured in Ems	
	 */
	Value
}
