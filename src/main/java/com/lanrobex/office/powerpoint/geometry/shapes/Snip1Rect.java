package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Rectangle with its top right corner snipped; adj is the snip size.
 */
public class Snip1Rect extends FormulaGeometry {

	public Snip1Rect() {
		this(null);
	}

	public Snip1Rect(Map<String, Double> adjusts) {
		// ir is midway along the snip and it is half its depth. With ss 120 and adj 16667, dx1 is
		// 20 and it is 10.
		super("adj 16667",
				"a pin 0 adj 50000;dx1 */ ss a 100000;x1 +- r 0 dx1;it */ dx1 1 2;ir +/ x1 r 2",
				"M l t L x1 t L r dx1 L r b L l b Z",
				"l it ir b", adjusts);
	}
}
