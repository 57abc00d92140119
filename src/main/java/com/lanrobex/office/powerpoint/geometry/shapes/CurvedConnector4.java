/*
 * Builds a three-segment Bézier connector whose vertical crossing x2 comes from adj1 and whose
 * horizontal crossing y4 comes from adj2.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Curved connector with three bends.
 */
public class CurvedConnector4 extends FormulaGeometry {

	public CurvedConnector4() {
		this(null);
	}

	public CurvedConnector4(Map<String, Double> adjusts) {
		// The +/ guides take midpoints: with w=1000 and adj1=50000, x2=500, x1=250 and x3=750; x4
		// and x5 halve again toward r.
		super("adj1 50000 adj2 50000",
				"x2 */ w adj1 100000;x1 +/ l x2 2;x3 +/ r x2 2;x4 +/ x2 x3 2;x5 +/ x3 r 2;y4 */ h adj2 100000;y1 +/ t y4 2;y2 +/ t y1 2;y3 +/ y1 y4 2;y5 +/ b y4 2",
				"fill=none M l t C x1 t x2 y2 x2 y1 C x2 y3 x4 y4 x3 y4 C x5 y4 r y5 r b",
				"l t r b", adjusts);
	}
}
