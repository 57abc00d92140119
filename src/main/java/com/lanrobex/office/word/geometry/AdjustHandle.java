package com.lanrobex.office.word.geometry;

/**
 * A handle at x, y that adjusts a shape. The angle and radial limits only apply to polar handles, which
 * override the boxed setters; a plain handle ignores them.
 */
public class AdjustHandle {

	private final double x, y;

	public AdjustHandle(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/**
	 * The primitive setters box and forward to the Double overloads, so a subclass overrides only
	 * those four.
	 */
	public void setMinAngle(double minAngle) {
		setMinAngle(Double.valueOf(minAngle));
	}

	public void setMaxAngle(double maxAngle) {
		setMaxAngle(Double.valueOf(maxAngle));
	}

	public void setMinRadial(double minRadial) {
		setMinRadial(Double.valueOf(minRadial));
	}

	public void setMaxRadial(double maxRadial) {
		setMaxRadial(Double.valueOf(maxRadial));
	}

	/**
	 * Does nothing here, so limits given to a plain handle are dropped.
	 */
	public void setMinAngle(Double minAngle) {
	}

	public void setMaxAngle(Double maxAngle) {
	}

	public void setMinRadial(Double minRadial) {
	}

	public void setMaxRadial(Double maxRadial) {
	}
}
