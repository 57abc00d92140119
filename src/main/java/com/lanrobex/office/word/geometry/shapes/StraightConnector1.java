package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Straight connector from the top left to the bottom right corner.
 */
public class StraightConnector1 extends FormulaGeometry {

	public StraightConnector1() {
		this(null);
	}

	public StraightConnector1(Map<String, Double> adjusts) {
		// An unfilled line from corner to corner with no guides; the text box covers the whole
		// shape.
		super("",
				"",
				"fill=none M l t L r b",
				"l t r b", adjusts);
	}
}
