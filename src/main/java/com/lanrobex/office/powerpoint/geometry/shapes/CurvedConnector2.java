/*
 * Describes an unfilled connector curve with no adjusts or guides.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Curved connector with one bend.
 */
public class CurvedConnector2 extends FormulaGeometry {

	public CurvedConnector2() {
		this(null);
	}

	public CurvedConnector2(Map<String, Double> adjusts) {
		// One cubic Bézier runs from the top-left to the bottom-right corner, pulled by the
		// control points (wd2, t) and (r, hd2).
		super("",
				"",
				"fill=none M l t C wd2 t r hd2 r b",
				"l t r b", adjusts);
	}
}
