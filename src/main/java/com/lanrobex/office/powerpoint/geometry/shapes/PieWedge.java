package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Quarter ellipse wedge with its corner at the bottom right.
 */
public class PieWedge extends FormulaGeometry {

	public PieWedge() {
		this(null);
	}

	public PieWedge(Map<String, Double> adjusts) {
		// x1, y1 is the arc point at 225 degrees of a w by h ellipse centred on r, b.
		super("",
				"g1 cos w 13500000;g2 sin h 13500000;x1 +- r g1 0;y1 +- b g2 0",
				"M l b A w h cd2 cd4 L r b Z",
				"x1 y1 r b", adjusts);
	}
}
