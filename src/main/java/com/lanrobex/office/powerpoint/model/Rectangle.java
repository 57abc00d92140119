/*
 * Immutable integer rectangle stored as its four edges; position and size are derived on each
 * read.
 */
package com.lanrobex.office.powerpoint.model;

/**
 * An integer rectangle given by its left, top, right and bottom edges.
 */
public class Rectangle {
	private final int left;
	private final int top;
	private final int right;
	private final int bottom;

	public Rectangle(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getX() {
		return left;
	}

	public int getY() {
		return top;
	}

	/**
	 * Width and height are plain differences and are not checked: (10, 20, 110, 70) gives width
	 * 100 and height 50, and right < left gives a negative width.
	 */
	public int getWidth() {
		return right - left;
	}

	public int getHeight() {
		return bottom - top;
	}

	@Override
	public String toString() {
		return "Rectangle [" + left + ", " + top + ", " + right + ", " + bottom + "]";
	}
}
