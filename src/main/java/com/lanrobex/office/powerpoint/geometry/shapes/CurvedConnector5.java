/*
 * Builds a four-segment Bézier connector whose vertical runs x3 and x6 come from adj1 and adj3 and
 * whose middle height y4 comes from adj2.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Curved connector with four bends.
 */
public class CurvedConnector5 extends FormulaGeometry {

	public CurvedConnector5() {
		this(null);
	}

	public CurvedConnector5(Map<String, Double> adjusts) {
		// x1 is the midpoint of x3 and x6, where the middle segments meet; with w=1000 and every
		// adjust at 50000, x3, x6 and x1 all equal 500.
		super("adj1 50000 adj2 50000 adj3 50000",
				"x3 */ w adj1 100000;x6 */ w adj3 100000;x1 +/ x3 x6 2;x2 +/ l x3 2;x4 +/ x3 x1 2;x5 +/ x6 x1 2;x7 +/ x6 r 2;y4 */ h adj2 100000;y1 +/ t y4 2;y2 +/ t y1 2;y3 +/ y1 y4 2;y5 +/ b y4 2;y6 +/ y5 y4 2;y7 +/ y5 b 2",
				"fill=none M l t C x2 t x3 y2 x3 y1 C x3 y3 x4 y4 x1 y4 C x5 y4 x6 y6 x6 y5 C x6 y7 x7 b r b",
				"l t r b", adjusts);
	}
}
