/*
 * Ten-point star handed to RegularStar with 10, 42533, 1.05146 and 36 degrees in radians; null
 * adjusts by default.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import java.util.Map;

/**
 * Star with 10 points.
 */
public class Star10 extends RegularStar {

	public Star10() {
		this(null);
	}

	public Star10(Map<String, Double> adjValues) {
		super(10, 42533, 1.05146, Math.toRadians(36), adjValues);
	}
}
