/*
 * Draws four separate closed quarter-circle tabs, one per corner, each of radius dx.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Four quarter-circle tabs in the corners.
 */
public class PlaqueTabs extends FormulaGeometry {

	public PlaqueTabs() {
		this(null);
	}

	public PlaqueTabs(Map<String, Double> adjusts) {
		// md is the diagonal √(w²+h²) and dx is a twentieth of it; w=300 and h=400 give md=500 and
		// dx=25.
		super("",
				"md mod w h 0;dx */ 1 md 20;y1 +- 0 b dx;x1 +- 0 r dx",
				"M l t L dx t A dx dx 0 cd4 Z|M l y1 A dx dx 3cd4 cd4 L l b Z|M r t L r dx A dx dx cd4 cd4 Z|M x1 b A dx dx cd2 cd4 L r b Z",
				"dx dx x1 y1", adjusts);
	}
}
