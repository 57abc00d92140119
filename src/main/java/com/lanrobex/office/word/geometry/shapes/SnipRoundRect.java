package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Rectangle with the top left corner rounded (adj1) and the top right corner snipped (adj2).
 */
public class SnipRoundRect extends FormulaGeometry {

	public SnipRoundRect() {
		this(null);
	}

	public SnipRoundRect(Map<String, Double> adjusts) {
		// Text left and top are x1 * 29289 / 100000, text right lies midway between x2 and r, and
		// text bottom is b.
		super("adj1 16667 adj2 16667",
				"a1 pin 0 adj1 50000;a2 pin 0 adj2 50000;x1 */ ss a1 100000;dx2 */ ss a2 100000;x2 +- r 0 dx2;il */ x1 29289 100000;ir +/ x2 r 2",
				"M x1 t L x2 t L r dx2 L r b L l b L l x1 A x1 x1 cd2 cd4 Z",
				"il il ir b", adjusts);
	}
}
