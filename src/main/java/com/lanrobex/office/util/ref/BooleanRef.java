package com.lanrobex.office.util.ref;

/**
 * A boolean a method can set for its caller.
 */
public class BooleanRef {
	public boolean value;

	/**
	 * The value starts false.
	 */
	public BooleanRef() {
	}

	public BooleanRef(boolean value) {
		this.value = value;
	}
}
