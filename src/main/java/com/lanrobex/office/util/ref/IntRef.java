package com.lanrobex.office.util.ref;

/**
 * An int a method can set for its caller.
 */
public class IntRef {
	public int value;

	/**
	 * The value starts at 0.
	 */
	public IntRef() {
	}

	public IntRef(int value) {
		this.value = value;
	}
}
