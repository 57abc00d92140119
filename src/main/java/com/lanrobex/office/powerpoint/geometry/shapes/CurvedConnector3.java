package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Curved connector with two bends; adj1 is where the middle crosses.
 */
public class CurvedConnector3 extends FormulaGeometry {

	public CurvedConnector3() {
		this(null);
	}

	public CurvedConnector3(Map<String, Double> adjusts) {
		// adj1 is in 1/100000 of w, and x1 and x3 are midpoints on each side of x2. With w 200: x2
		// 100, x1 50, x3 150.
		super("adj1 50000",
				"x2 */ w adj1 100000;x1 +/ l x2 2;x3 +/ r x2 2;y3 */ h 3 4",
				"fill=none M l t C x1 t x2 hd4 x2 vc C x2 y3 x3 b r b",
				"l t r b", adjusts);
	}
}
