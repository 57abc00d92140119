/*
 * Holds one int as a Property; values of zero come from create as a single shared ZERO instance.
 */
package com.lanrobex.office.wio.docmodel.properties;

import javax.annotation.Nullable;

public class IntProperty extends Property {

	private static final long serialVersionUID = -6096118186391728741L;

	public static final IntProperty ZERO = new IntProperty(0);

	/**
	 * Because zero returns the same shared object, callers must not rely on distinct identities
	 * for zero values.
	 */
	public static IntProperty create(int value) {
		if (value == 0) {
			return ZERO;
		}
		return new IntProperty(value);
	}

	private int value;

	/**
	 * The constructor is protected, so outside subclasses code goes through create, and subclasses
	 * such as HighlightProperty can extend the class.
	 */
	protected IntProperty(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	@Override
	public boolean equals(@Nullable Property prop) {
		return prop instanceof IntProperty
				&& value == ((IntProperty) prop).value;
	}

	@Override
	public String toString() {
		return "I(" + value + ")";
	}

	@Override
	public IntProperty clone() throws CloneNotSupportedException {
		// Zero values reuse the shared ZERO instance.
		return IntProperty.create(getValue());
	}
}
