package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Rectangle with both top corners snipped by adj1 and both bottom corners by adj2.
 */
public class Snip2SameRect extends FormulaGeometry {

	public Snip2SameRect() {
		this(null);
	}

	public Snip2SameRect(Map<String, Double> adjusts) {
		// Text box sides are inset by half the larger snip and its top by half the top snip; its
		// bottom lies halfway between by1 and b.
		super("adj1 16667 adj2 0",
				"a1 pin 0 adj1 50000;a2 pin 0 adj2 50000;tx1 */ ss a1 100000;tx2 +- r 0 tx1;bx1 */ ss a2 100000;bx2 +- r 0 bx1;by1 +- b 0 bx1;d +- tx1 0 bx1;dx ?: d tx1 bx1;il */ dx 1 2;ir +- r 0 il;it */ tx1 1 2;ib +/ by1 b 2",
				"M tx1 t L tx2 t L r tx1 L r by1 L bx2 b L bx1 b L l by1 L l tx1 Z",
				"il it ir ib", adjusts);
	}
}
