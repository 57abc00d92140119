/*
 * Gives FormulaGeometry the striped right arrow: default adjusts, guide formulas, a path of three
 * closed subpaths (two stripes, then the arrow body) and a four-guide rectangle.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Right arrow with two stripes at its tail.
 */
public class StripedRightArrow extends FormulaGeometry {

	public StripedRightArrow() {
		this(null);
	}

	public StripedRightArrow(Map<String, Double> adjusts) {
		// adj2 is pinned to 0..84375*w/ss, and the head starts at x5 = r - ss*a2/100000.
		super("adj1 50000 adj2 50000",
				"maxAdj2 */ 84375 w ss;a1 pin 0 adj1 100000;a2 pin 0 adj2 maxAdj2;x4 */ ss 5 32;dx5 */ ss a2 100000;x5 +- r 0 dx5;dy1 */ h a1 200000;y1 +- vc 0 dy1;y2 +- vc dy1 0;dx6 */ dx5 y1 hd2;x6 +- r 0 dx6;x1 */ ss 1 32;x2 */ ss 1 16;x3 */ ss 1 8",
				"M l y1 L x1 y1 L x1 y2 L l y2 Z M x2 y1 L x3 y1 L x3 y2 L x2 y2 Z M x4 y1 L x5 y1 L x5 t L r vc L x5 b L x5 y2 L x4 y2 Z",
				"x4 y1 x6 y2", adjusts);
	}
}
