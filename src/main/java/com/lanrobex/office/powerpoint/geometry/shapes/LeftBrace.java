/*
 * Computes a left brace from two adjusts: adj2 places the point along the height, and adj1 sets
 * the curl size, capped so both curls fit beside the point.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Left curly brace; adj1 is the curl size, adj2 the position of the point.
 */
public class LeftBrace extends FormulaGeometry {

	public LeftBrace() {
		this(null);
	}

	public LeftBrace(Map<String, Double> adjusts) {
		// q2 is the smaller of a2 and 100000-a2, and maxAdj1 halves it and scales it by h/ss; with
		// h=ss and a2=50000, maxAdj1=25000. il lies wd2·cos 45° left of r.
		super("adj1 8333 adj2 50000",
				"a2 pin 0 adj2 100000;q1 +- 100000 0 a2;q2 min q1 a2;q3 */ q2 1 2;maxAdj1 */ q3 h ss;a1 pin 0 adj1 maxAdj1;y1 */ ss a1 100000;y3 */ h a2 100000;y4 +- y3 y1 0;dx1 cos wd2 2700000;dy1 sin y1 2700000;il +- r 0 dx1;it +- y1 0 dy1;ib +- b dy1 y1",
				"stroke=false M r b A wd2 y1 cd4 cd4 L hc y4 A wd2 y1 0 -5400000 A wd2 y1 cd4 -5400000 L hc y1 A wd2 y1 cd2 cd4 Z|fill=none M r b A wd2 y1 cd4 cd4 L hc y4 A wd2 y1 0 -5400000 A wd2 y1 cd4 -5400000 L hc y1 A wd2 y1 cd2 cd4",
				"il it r ib", adjusts);
	}
}
