/*
 * Holds a string property value, with a shared instance for the empty string.
 */
package com.lanrobex.office.powerpoint.properties;

public class StringProperty implements Property {
	private static final long serialVersionUID = 1L;

	public static final StringProperty EMPTY = new StringProperty("");

	/**
	 * The empty string returns the shared EMPTY instance.
	 */
	public static StringProperty create(String value) {
		// "".equals(null) is false, so a null value gets a new StringProperty that holds null.
		return "".equals(value) ? EMPTY : new StringProperty(value);
	}

	private String value;

	public StringProperty(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean equals(Property other) {
		// String.valueOf lets null values be compared without a NullPointerException; two null
		// values are equal.
		return other instanceof StringProperty && String.valueOf(value).equals(String.valueOf(((StringProperty) other).value));
	}

	@Override
	public String toString() {
		return "S(" + value + ")";
	}
}
