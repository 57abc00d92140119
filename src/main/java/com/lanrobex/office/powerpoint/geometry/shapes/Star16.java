/*
 * Sixteen-point star handed to RegularStar with 16, 37500, 1 and 45 degrees in radians; null
 * adjusts by default.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import java.util.Map;

/**
 * Star with 16 points.
 */
public class Star16 extends RegularStar {

	public Star16() {
		this(null);
	}

	public Star16(Map<String, Double> adjValues) {
		super(16, 37500, 1, Math.toRadians(45), adjValues);
	}
}
