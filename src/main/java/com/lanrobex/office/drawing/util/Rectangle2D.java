package com.lanrobex.office.drawing.util;

/**
 * A rectangle in double precision; the empty one has no size.
 */
public class Rectangle2D {
	protected double x, y, width, height;

	/**
	 * The smallest integer rectangle that holds this one.
	 */
	public Rectangle getBounds() {
		// Floor and ceiling round the edges outward. x 0.5 with width 1 gives x 0 and width 2.
		int x1 = (int) Math.floor(x), y1 = (int) Math.floor(y);
		int x2 = (int) Math.ceil(x + width), y2 = (int) Math.ceil(y + height);
		return new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}

	public static class Double extends Rectangle2D {
		public Double(double x, double y, double width, double height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}
}
