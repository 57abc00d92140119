/*
 * An integer rectangle with public, mutable fields; contains treats it as half-open.
 */
package com.lanrobex.office.drawing.util;

/**
 * An integer rectangle: top-left corner and size.
 */
public class Rectangle {
	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean contains(int px, int py) {
		// The right and bottom edges are outside: with x 0 and width 10, 9 is inside and 10 is
		// not.
		return px >= x && py >= y && px < x + width && py < y + height;
	}
}
