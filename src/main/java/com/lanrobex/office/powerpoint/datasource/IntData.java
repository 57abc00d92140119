/*
 * Wraps one mutable int in a serializable object; create() returns a new instance reading 0, and
 * setData replaces it.
 */
package com.lanrobex.office.powerpoint.datasource;

import java.io.Serializable;

/**
 * A settable int value, 0 until set.
 */
public class IntData implements Serializable {
	private static final long serialVersionUID = 1L;

	private int data;

	public static IntData create() {
		return new IntData();
	}

	public int get() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}
}
