/*
 * Twelve-point star handed to RegularStar with 12, 37500, 1 and 45 degrees in radians; null
 * adjusts by default.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import java.util.Map;

/**
 * Star with 12 points.
 */
public class Star12 extends RegularStar {

	public Star12() {
		this(null);
	}

	public Star12(Map<String, Double> adjValues) {
		super(12, 37500, 1, Math.toRadians(45), adjValues);
	}
}
