/*
 * Builds the upward-folding ribbon the same way as Ribbon, but its y guides are measured up from
 * b, so the folds sit at the bottom and the text rectangle spans t to y2. The no-argument
 * constructor passes null adjusts.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Ribbon banner with its ends folded up and back; adj1 is the fold depth, adj2 the width of the middle.
 */
public class Ribbon2 extends FormulaGeometry {

	public Ribbon2() {
		this(null);
	}

	public Ribbon2(Map<String, Double> adjusts) {
		// Example: h=600 and adj1=16667 give dy2 of about 100, so y2 = b-100 and y4 = t+100; y3
		// (+/ is (a+b)/c) lies halfway between y4 and b, the inward point of each end.
		super("adj1 16667 adj2 50000",
				"a1 pin 0 adj1 33333;a2 pin 25000 adj2 75000;x10 +- r 0 wd8;dx2 */ w a2 200000;x2 +- hc 0 dx2;x9 +- hc dx2 0;x3 +- x2 wd32 0;x8 +- x9 0 wd32;x5 +- x2 wd8 0;x6 +- x9 0 wd8;x4 +- x5 0 wd32;x7 +- x6 wd32 0;dy1 */ h a1 200000;y1 +- b 0 dy1;dy2 */ h a1 100000;y2 +- b 0 dy2;y4 +- t dy2 0;y3 +/ y4 b 2;hR */ h a1 400000;y6 +- b 0 hR;y7 +- y1 0 hR",
				"stroke=false M l b L x4 b A wd32 hR cd4 -10800000 L x3 y1 A wd32 hR cd4 cd2 L x8 y2 A wd32 hR 3cd4 cd2 L x7 y1 A wd32 hR cd4 -10800000 L r b L x10 y3 L r y4 L x9 y4 L x9 hR A wd32 hR 0 -5400000 L x3 t A wd32 hR 3cd4 -5400000 L x2 y4 L l y4 L wd8 y3 Z|fill=darkenLess stroke=false M x5 y6 A wd32 hR 0 -5400000 L x3 y1 A wd32 hR cd4 cd2 L x5 y2 Z M x6 y6 A wd32 hR cd2 cd4 L x8 y1 A wd32 hR cd4 -10800000 L x6 y2 Z|fill=none M l b L x4 b A wd32 hR cd4 -10800000 L x3 y1 A wd32 hR cd4 cd2 L x8 y2 A wd32 hR 3cd4 cd2 L x7 y1 A wd32 hR cd4 -10800000 L r b L x10 y3 L r y4 L x9 y4 L x9 hR A wd32 hR 0 -5400000 L x3 t A wd32 hR 3cd4 -5400000 L x2 y4 L l y4 L wd8 y3 Z M x5 y2 L x5 y6 M x6 y6 L x6 y2 M x2 y7 L x2 y4 M x9 y4 L x9 y7",
				"x2 t x9 y2", adjusts);
	}
}
