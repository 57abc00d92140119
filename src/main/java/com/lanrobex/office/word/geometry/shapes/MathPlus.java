/*
 * Describes a plus sign as a 12-point FormulaGeometry outline. The arms span 73490/100000 of the
 * width and height. With adj1 pinned to 0..73490, both arms share the thickness ss * a1 / 100000,
 * because y2 and y3 reuse dx2.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Mathematical plus sign; adj1 is the stroke thickness.
 */
public class MathPlus extends FormulaGeometry {

	public MathPlus() {
		this(null);
	}

	public MathPlus(Map<String, Double> adjusts) {
		super("adj1 23520",
				"a1 pin 0 adj1 73490;dx1 */ w 73490 200000;dy1 */ h 73490 200000;dx2 */ ss a1 200000;x1 +- hc 0 dx1;x2 +- hc 0 dx2;x3 +- hc dx2 0;x4 +- hc dx1 0;y1 +- vc 0 dy1;y2 +- vc 0 dx2;y3 +- vc dx2 0;y4 +- vc dy1 0",
				"M x1 y2 L x2 y2 L x2 y1 L x3 y1 L x3 y2 L x4 y2 L x4 y3 L x3 y3 L x3 y4 L x2 y4 L x2 y3 L x1 y3 Z",
				"x1 y2 x4 y3", adjusts);
	}
}
