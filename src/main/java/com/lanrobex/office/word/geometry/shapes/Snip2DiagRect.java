package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Rectangle with two diagonal corners snipped (top left adj1, top right and bottom left adj2).
 */
public class Snip2DiagRect extends FormulaGeometry {

	public Snip2DiagRect() {
		this(null);
	}

	public Snip2DiagRect(Map<String, Double> adjusts) {
		// Both snips are pinned to 0..50000 of the shorter side; the text box is inset by half the
		// larger snip on every side.
		super("adj1 0 adj2 16667",
				"a1 pin 0 adj1 50000;a2 pin 0 adj2 50000;lx1 */ ss a1 100000;lx2 +- r 0 lx1;ly1 +- b 0 lx1;rx1 */ ss a2 100000;rx2 +- r 0 rx1;ry1 +- b 0 rx1;d +- lx1 0 rx1;dx ?: d lx1 rx1;il */ dx 1 2;ir +- r 0 il;ib +- b 0 il",
				"M lx1 t L rx2 t L r rx1 L r ly1 L lx2 b L rx1 b L l ry1 L l lx1 Z",
				"il il ir ib", adjusts);
	}
}
