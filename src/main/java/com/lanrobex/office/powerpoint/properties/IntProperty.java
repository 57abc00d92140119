/*
 * Holds an int property value, with a shared instance for zero.
 */
package com.lanrobex.office.powerpoint.properties;

public class IntProperty implements Property {
	private static final long serialVersionUID = -6096118186391728741L;

	public static final IntProperty ZERO = new IntProperty(0);

	/**
	 * Zero returns the shared ZERO instance; other values get a new object.
	 */
	public static IntProperty create(int value) {
		// For example, create(0) twice gives the same ZERO object, while create(5) twice gives two
		// distinct objects that still compare equal.
		return value == 0 ? ZERO : new IntProperty(value);
	}

	private int value;

	protected IntProperty(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	@Override
	public boolean equals(Property other) {
		// Two IntProperty objects are equal when their ints match, whichever instance they are.
		return other instanceof IntProperty && value == ((IntProperty) other).value;
	}

	@Override
	public String toString() {
		return "I(" + value + ")";
	}
}
