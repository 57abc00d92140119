package com.lanrobex.office.powerpoint.component.atom;

import java.io.Serializable;

/**
 * A point given by its x and y coordinates.
 */
public class Coordinate implements Serializable {
	private static final long serialVersionUID = 1L;

	public final long x;
	public final long y;

	/**
	 * The origin; the fields are final, so one instance can serve every caller.
	 */
	public static final Coordinate BASE_POINT = new Coordinate(0, 0);

	public static Coordinate of(long x, long y) {
		return new Coordinate(x, y);
	}

	public Coordinate(long x, long y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public int hashCode() {
		// Folds each long's high half into its low half, as Long.hashCode does, then combines them
		// as 31 * x + y, so equal coordinates hash equal.
		return 31 * (int) (x ^ (x >>> 32)) + (int) (y ^ (y >>> 32));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Compares by getClass rather than instanceof, so a subclass instance never equals a
		// Coordinate.
		if (obj == null || getClass() != obj.getClass())
			return false;
		Coordinate other = (Coordinate) obj;
		return x == other.x && y == other.y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
