package com.lanrobex.office.wio.docmodel.properties;

import junit.framework.Assert;

import javax.annotation.Nonnull;

/**
 * A class representing a String property.
 * 
 */
public class StringProperty extends Property {
	private static final long serialVersionUID = 5893822384170292978L;

	/**
	 * The value of the String property.
	 */
	private String value;

	public StringProperty(@Nonnull final String value) {
		// Rejects null at run time as well, so that getValue, equals and clone can rely on a value
		// being present.
		Assert.assertNotNull(value);
		this.value = value;
	}

	public static StringProperty create(@Nonnull final String value) {
		return new StringProperty(value);
	}

	/**
	 * Gets the String property.
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Checks whether the current String property is equal to the passed one.
	 * 
	 */
	@Override
	public boolean equals(final Property other) {
		if (other instanceof StringProperty) {
			// Uses an ordinal, case-sensitive comparison.
			return value.compareTo(((StringProperty) other).value) == 0;
		}
		return false;
	}

	@Override
	public String toString() {
		return "S(" + value + ")";
	}

	@Override
	public StringProperty clone() throws CloneNotSupportedException {
		// Builds a new String so the clone does not share the same String instance.
		String x = new String(value);
		return new StringProperty(x);
	}
}
