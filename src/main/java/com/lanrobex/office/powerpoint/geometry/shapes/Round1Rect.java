package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Rectangle with its top right corner rounded; adj is the radius.
 */
public class Round1Rect extends FormulaGeometry {

	public Round1Rect() {
		this(null);
	}

	public Round1Rect(Map<String, Double> adjusts) {
		// 29289/100000 is about 1 − 1/√2, which pulls ir in to where the 45° line meets the
		// rounded corner.
		super("adj 16667",
				"a pin 0 adj 50000;dx1 */ ss a 100000;x1 +- r 0 dx1;idx */ dx1 29289 100000;ir +- r 0 idx",
				"M l t L x1 t A dx1 dx1 3cd4 cd4 L r b L l b Z",
				"l t ir b", adjusts);
	}
}
