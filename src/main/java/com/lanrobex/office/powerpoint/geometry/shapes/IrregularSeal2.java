/*
 * Draws a second jagged explosion as one closed polygon in a 21600-unit square.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Explosion seal with 14 irregular points (path in a 21600 square).
 */
public class IrregularSeal2 extends FormulaGeometry {

	public IrregularSeal2() {
		this(null);
	}

	public IrregularSeal2(Map<String, Double> adjusts) {
		// As with the other seal, the text guides take vertex coordinates of the outline (5372,
		// 7817, 16380 and 15370) and scale them from 21600 to the actual w and h.
		super("",
				"il */ w 5372 21600;it */ h 7817 21600;ir */ w 16380 21600;ib */ h 15370 21600",
				"w=21600 h=21600 M 11462 4342 L 14790 0 L 14525 5777 L 18007 3172 L 16380 6532 L 21600 6645 L 16985 9402 L 18270 11290 L 16380 12310 L 18877 15632 L 14640 14350 L 14942 17370 L 12180 15935 L 11612 18842 L 9872 17370 L 8700 19712 L 7527 18125 L 4917 21600 L 4805 18240 L 1285 17825 L 3330 15370 L 0 12877 L 3935 11592 L 1172 8270 L 5372 7817 L 4502 3625 L 8550 6382 L 9722 1887 Z",
				"il it ir ib", adjusts);
	}
}
