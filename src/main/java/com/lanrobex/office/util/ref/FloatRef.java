package com.lanrobex.office.util.ref;

/**
 * A float a method can set for its caller.
 */
public class FloatRef {
	public float value;

	/**
	 * The value starts at 0.
	 */
	public FloatRef() {
	}

	public FloatRef(float value) {
		this.value = value;
	}
}
