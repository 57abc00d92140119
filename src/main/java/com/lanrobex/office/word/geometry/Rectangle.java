/*
 * Keeps four integer edges and derives size from them; getX and getY return the left and top
 * edges.
 */
package com.lanrobex.office.word.geometry;

/**
 * A rectangle given by its left, top, right and bottom edges.
 */
public class Rectangle {

	private final int left, top, right, bottom;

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
	 * Right minus left, so left 10 and right 40 give 30; reversed edges give a negative width.
	 */
	public int getWidth() {
		return right - left;
	}

	public int getHeight() {
		return bottom - top;
	}

	@Override
	public String toString() {
		return "Rectangle [left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "]";
	}
}
