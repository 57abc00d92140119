/*
 * Describes a not-equal sign as a 20-point FormulaGeometry outline: two horizontal bars crossed by
 * a slanted slash. adj1 sets the bar thickness, adj2 the slash angle and adj3 the gap, each pinned
 * in the guide string before use.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Mathematical not-equal sign; adj1 is the bar thickness, adj2 the slash angle, adj3 the gap.
 */
public class MathNotEqual extends FormulaGeometry {

	public MathNotEqual() {
		this(null);
	}

	public MathNotEqual(Map<String, Double> adjusts) {
		// adj2 is pinned to 4200000..6600000, which is 70 to 110 degrees in 60000ths. adj3 is
		// capped at 100000 minus twice a1, so both bars and the gap fit within the height.
		super("adj1 23520 adj2 6600000 adj3 11760",
				"a1 pin 0 adj1 50000;crAng pin 4200000 adj2 6600000;2a1 */ a1 2 1;maxAdj3 +- 100000 0 2a1;a3 pin 0 adj3 maxAdj3;dy1 */ h a1 100000;dy2 */ h a3 200000;dx1 */ w 73490 200000;x1 +- hc 0 dx1;x8 +- hc dx1 0;y2 +- vc 0 dy2;y3 +- vc dy2 0;y1 +- y2 0 dy1;y4 +- y3 dy1 0;cadj2 +- crAng 0 cd4;xadj2 tan hd2 cadj2;len mod xadj2 hd2 0;bhw */ len dy1 hd2;bhw2 */ bhw 1 2;x7 +- hc xadj2 bhw2;dx67 */ xadj2 y1 hd2;x6 +- x7 0 dx67;dx57 */ xadj2 y2 hd2;x5 +- x7 0 dx57;dx47 */ xadj2 y3 hd2;x4 +- x7 0 dx47;dx37 */ xadj2 y4 hd2;x3 +- x7 0 dx37;dx27 */ xadj2 2 1;x2 +- x7 0 dx27;rx7 +- x7 bhw 0;rx6 +- x6 bhw 0;rx5 +- x5 bhw 0;rx4 +- x4 bhw 0;rx3 +- x3 bhw 0;rx2 +- x2 bhw 0",
				"M x1 y1 L x6 y1 L x7 t L rx7 t L rx6 y1 L x8 y1 L x8 y2 L rx5 y2 L rx4 y3 L x8 y3 L x8 y4 L rx3 y4 L rx2 b L x2 b L x3 y4 L x1 y4 L x1 y3 L x4 y3 L x5 y2 L x1 y2 Z",
				"x1 y1 x8 y4", adjusts);
	}
}
