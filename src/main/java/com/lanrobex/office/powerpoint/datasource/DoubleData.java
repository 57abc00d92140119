/*
 * Wraps one mutable double in a serializable object; create() returns a new instance reading 0.0,
 * and setData replaces it.
 */
package com.lanrobex.office.powerpoint.datasource;

import java.io.Serializable;

/**
 * A settable double value, 0 until set.
 */
public class DoubleData implements Serializable {
	private static final long serialVersionUID = 1L;

	private double data;

	public static DoubleData create() {
		return new DoubleData();
	}

	public double get() {
		return data;
	}

	public void setData(double data) {
		this.data = data;
	}
}
