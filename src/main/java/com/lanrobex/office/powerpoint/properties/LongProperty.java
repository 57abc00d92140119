/*
 * Holds a long property value, with a shared instance for zero.
 */
package com.lanrobex.office.powerpoint.properties;

public class LongProperty implements Property {
	private static final long serialVersionUID = 1L;

	public static final LongProperty ZERO = new LongProperty(0);

	public static LongProperty create(long value) {
		// Zero returns the shared ZERO instance; any other value gets a new object.
		return value == 0 ? ZERO : new LongProperty(value);
	}

	private long value;

	/**
	 * The constructor is private, so code outside this class must go through create.
	 */
	private LongProperty(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	@Override
	public boolean equals(Property other) {
		return other instanceof LongProperty && value == ((LongProperty) other).value;
	}

	@Override
	public String toString() {
		return "L(" + value + ")";
	}
}
