/*
 * Holds four fixed edge insets. Equality needs all four to match.
 */
package com.lanrobex.office.powerpoint.properties;

/**
 * Insets of a rectangle from each edge, in thousandths of a percent of its size.
 */
public class PercentageBoundProperty implements Property {
	private static final long serialVersionUID = 1L;

	private final int left;
	private final int top;
	private final int right;
	private final int bottom;

	public PercentageBoundProperty(int left, int top, int right, int bottom) {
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
	public boolean equals(Property other) {
		if (other instanceof PercentageBoundProperty) {
			PercentageBoundProperty o = (PercentageBoundProperty) other;
			// All four edges must match, in left, top, right, bottom order; for example, (0,0,0,0)
			// is not equal to (0,0,0,1).
			return left == o.left && top == o.top && right == o.right && bottom == o.bottom;
		}
		return false;
	}

	@Override
	public String toString() {
		// Prints in the same left, top, right, bottom order as the constructor takes them.
		return "PB(" + left + "," + top + "," + right + "," + bottom + ")";
	}
}
