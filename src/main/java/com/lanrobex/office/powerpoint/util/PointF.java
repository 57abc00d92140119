package com.lanrobex.office.powerpoint.util;

/**
 * A point kept as a two-element array so a Matrix can map it in place.
 */
public class PointF implements Cloneable {
	public final float[] point = new float[2];

	public PointF(float x, float y) {
		point[0] = x;
		point[1] = y;
	}

	/**
	 * Copies the coordinates into a new array, so mapping the clone in place leaves this point
	 * unchanged.
	 */
	@Override
	public PointF clone() {
		return new PointF(point[0], point[1]);
	}
}
