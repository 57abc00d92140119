package com.lanrobex.office.word.geometry.shapes;

import java.util.Map;

/**
 * Star with 8 points.
 */
public class Star8 extends RegularStar {

	public Star8() {
		this(null);
	}

	public Star8(Map<String, Double> adjValues) {
		super(8, 38250, 1, Math.toRadians(45), adjValues);
	}
}
