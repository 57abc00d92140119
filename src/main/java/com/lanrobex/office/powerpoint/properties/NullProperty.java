package com.lanrobex.office.powerpoint.properties;

/**
 * The marker stored for a property that is explicitly absent; see {@link Property#NULL}.
 */
public class NullProperty implements Property {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean equals(Property other) {
		// Every NullProperty equals every other, so comparison never depends on which instance is
		// used.
		return other instanceof NullProperty;
	}

	@Override
	public String toString() {
		return "NULL";
	}
}
