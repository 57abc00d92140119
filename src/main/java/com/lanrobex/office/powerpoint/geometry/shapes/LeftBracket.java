/*
 * Computes a left bracket whose two rounded ends have height y1, taken from adj.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Left square bracket with rounded ends; adj is the end radius.
 */
public class LeftBracket extends FormulaGeometry {

	public LeftBracket() {
		this(null);
	}

	public LeftBracket(Map<String, Double> adjusts) {
		// maxAdj is 50000·h/ss, so y1 = ss·a/100000 never passes h/2; with w=100 and h=400 the cap
		// is 200000, and the default gives y1 of about 8.3.
		super("adj 8333",
				"maxAdj */ 50000 h ss;a pin 0 adj maxAdj;y1 */ ss a 100000;dx1 cos w 2700000;dy1 sin y1 2700000;il +- r 0 dx1;it +- y1 0 dy1;ib +- b dy1 y1",
				"stroke=false M r b A w y1 cd4 cd4 L l y1 A w y1 cd2 cd4 Z|fill=none M r b A w y1 cd4 cd4 L l y1 A w y1 cd2 cd4",
				"il it r ib", adjusts);
	}
}
