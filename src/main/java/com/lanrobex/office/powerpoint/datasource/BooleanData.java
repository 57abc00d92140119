/*
 * Wraps one mutable boolean in a serializable object; create() returns a new instance reading
 * false, and setData replaces the value.
 */
package com.lanrobex.office.powerpoint.datasource;

import java.io.Serializable;

/**
 * A settable boolean value, false until set.
 */
public class BooleanData implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean data;

	public static BooleanData create() {
		return new BooleanData();
	}

	public boolean get() {
		return data;
	}

	public void setData(boolean data) {
		this.data = data;
	}
}
