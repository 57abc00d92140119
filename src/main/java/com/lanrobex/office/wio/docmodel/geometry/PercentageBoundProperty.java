/*
 * Immutable set of four insets; two instances are equal only when all four values match, and clone
 * builds a fresh copy from the same values.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.Property;

/**
 * Insets of a rectangle from each edge, each in 1/1000 percent of the size (100000 is 100%); used for
 * picture cropping and stretching.
 */
public class PercentageBoundProperty extends Property {
	private static final long serialVersionUID = 1L;

	private final int top, left, right, bottom;

	/**
	 * Arguments come in top, left, right, bottom order, which differs from the order of the
	 * assignments below; e.g. (0, 100, 0, 0) sets only left to 100.
	 */
	public PercentageBoundProperty(int top, int left, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	@Override
	public boolean equals(Property property) {
		// Any other Property type, and null, is unequal, since instanceof is false for both.
		if (!(property instanceof PercentageBoundProperty)) {
			return false;
		}
		PercentageBoundProperty p = (PercentageBoundProperty) property;
		return p.left == left && p.top == top && p.right == right && p.bottom == bottom;
	}

	@Override
	public PercentageBoundProperty clone() throws CloneNotSupportedException {
		return new PercentageBoundProperty(top, left, right, bottom);
	}

	@Override
	public String toString() {
		return "PercentageBound(" + top + ", " + left + ", " + right + ", " + bottom + ")";
	}
}
