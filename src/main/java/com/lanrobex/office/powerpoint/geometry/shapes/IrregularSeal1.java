/*
 * Draws a jagged explosion as one closed polygon in a 21600-unit square.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Explosion seal with 12 irregular points (path in a 21600 square).
 */
public class IrregularSeal1 extends FormulaGeometry {

	public IrregularSeal1() {
		this(null);
	}

	public IrregularSeal1(Map<String, Double> adjusts) {
		// The text guides reuse vertex coordinates of the polygon (4627, 6320, 16702 and 13937),
		// scaled from 21600 to the real width and height, so the corners of the text box follow
		// inner points of the outline.
		super("",
				"il */ w 4627 21600;it */ h 6320 21600;ir */ w 16702 21600;ib */ h 13937 21600",
				"w=21600 h=21600 M 10800 5800 L 14522 0 L 14155 5325 L 18380 4457 L 16702 7315 L 21097 8137 L 17607 10475 L 21600 13290 L 16837 12942 L 18145 18095 L 14020 14457 L 13247 19737 L 10532 14935 L 8485 21600 L 7715 15627 L 4762 17617 L 5667 13937 L 135 14587 L 3722 11775 L 0 8615 L 4627 7617 L 370 2295 L 7312 6320 L 8352 2295 Z",
				"il it ir ib", adjusts);
	}
}
