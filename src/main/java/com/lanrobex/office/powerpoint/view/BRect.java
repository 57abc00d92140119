package com.lanrobex.office.powerpoint.view;

public class BRect {
	public int top;
	public int bottom;
	public int left;
	public int right;

	/**
	 * Create a new rectangle with the specified coordinates.
	 */
	public BRect(int left, int top, int right, int bottom) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}

	public BRect() {
		this.top = 0;
		this.bottom = 0;
		this.left = 0;
		this.right = 0;
	}

	/**
	 * Returns true iff the point (x,y) is inside the rectangle. The left and
	 * top are considered to be inside, while the right and bottom are not.
	 * 
	 * @param x
	 *            The X coordinate of the point being tested for containment
	 * @param y
	 *            The Y coordinate of the point being tested for containment
	 */
	public boolean contains(int x, int y) {
		// Right and bottom are exclusive, so a rectangle 0..10 wide holds x values 0 through 9.
		return x >= left && x < right && y >= top && y < bottom;
	}

	/**
	 * @return The width of this BRect.
	 */
	public int width() {
		return right - left;
	}

	/**
	 * @return The height of this BRect.
	 */
	public int height() {
		return bottom - top;
	}

	/**
	 * Set the rectangle to the intersection of this rectangle and the
	 * specified. If they don't intersect the rectangle is set to the empty
	 * rectangle.
	 * 
	 * @param other
	 *            The rectangle that is intersected with this.
	 */
	public void intersect(BRect other) {
		// A null rectangle leaves this one unchanged rather than emptying it.
		if (other == null) {
			return;
		}

		// Each edge moves inward to the tighter of the two bounds; e.g. (0,0,10,10) with
		// (5,5,20,20) gives (5,5,10,10).
		if (left < other.left) {
			left = other.left;
		}
		if (top < other.top) {
			top = other.top;
		}

		if (right > other.right) {
			right = other.right;
		}

		if (bottom > other.bottom) {
			bottom = other.bottom;
		}

		// Disjoint or merely touching rectangles end with left >= right or top >= bottom, so all
		// four edges are zeroed.
		if (!isValid()) {
			top = bottom = left = right = 0;
		}
	}

	/**
	 * Returns true iff the rectangle is well-formed. Intuitively, the
	 * rectangle's coordinates are given in (left, top) - (right, bottom) order.
	 * So if the rect is not empty, the left should be less than the right, and
	 * the top should be less than the bottom. A non-empty rectangle is
	 * well-formed iff top < bottom and left < right.
	 * 
	 * @return true iff the rect is well formed.
	 */
	public boolean isValid() {
		// Zero width or height counts as not valid, so the zeroed empty rectangle is also not
		// valid.
		return left < right && top < bottom;
	}

	/**
	 * Translate the rectangle by the given offsets.
	 * 
	 * @param x
	 *            The amount to translate the rectangle in the X direction.
	 * @param y
	 *            The amount to translate the rectangle in the Y direction.
	 */
	public void move(int x, int y) {
		left += x;
		right += x;
		top += y;
		bottom += y;
	}

	/**
	 * Set a new value for the rectangle.
	 * 
	 * @param x
	 *            The left coordinate.
	 * @param y
	 *            The top coordinate.
	 * @param width
	 *            The width of the rectangle.
	 * @param height
	 *            The height of the rectangle.
	 */
	public void set(int x, int y, int width, int height) {
		top = y;
		// Width and height are added to the origin, so a negative size yields a rectangle that
		// isValid rejects.
		bottom = y + height;
		left = x;
		right = x + width;
	}

	/**
	 * Set a new value for the rectangle.
	 * 
	 * @param r
	 *            The rectangle whose coordinates are copied.
	 */
	public void set(BRect r) {
		top = r.top;
		bottom = r.bottom;
		left = r.left;
		right = r.right;
	}

}
