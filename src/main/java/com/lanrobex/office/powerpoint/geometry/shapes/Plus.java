/*
 * Builds a cross whose arm inset is x1 = ss·a/100000, with a pinned to 0..50000.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Plus sign (cross); adj is the arm inset.
 */
public class Plus extends FormulaGeometry {

	public Plus() {
		this(null);
	}

	public Plus(Map<String, Double> adjusts) {
		// The ?: guides test d = w-h: when w>h the text spans the full width between x1 and y2,
		// otherwise the full height between x1 and x2; w=400 and h=200 give x1=50 and a 400×100
		// box.
		super("adj 25000",
				"a pin 0 adj 50000;x1 */ ss a 100000;x2 +- r 0 x1;y2 +- b 0 x1;d +- w 0 h;il ?: d l x1;ir ?: d r x2;it ?: d x1 t;ib ?: d y2 b",
				"M l x1 L x1 x1 L x1 t L x2 t L x2 x1 L r x1 L r y2 L x2 y2 L x2 b L x1 b L x1 y2 L l y2 Z",
				"il it ir ib", adjusts);
	}
}
