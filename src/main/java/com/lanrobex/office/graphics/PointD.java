/*
 * A mutable point whose public coordinates can be changed in place or through set.
 */
package com.lanrobex.office.graphics;

import java.io.Serializable;

/**
 * A point with double coordinates.
 */
public class PointD implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public double x;
	public double y;

	public PointD(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public static PointD make(double x, double y) {
		return new PointD(x, y);
	}

	public void set(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public PointD clone() {
		// Builds a new point instead of calling super.clone, so no CloneNotSupportedException has
		// to be handled.
		return new PointD(x, y);
	}
}
