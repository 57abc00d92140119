/*
 * Describes an eight-pointed star as a 16-point FormulaGeometry outline. Outer points lie on the
 * ellipse with radii wd2 and hd2 every 2700000, which is 45 degrees. Inner points sit midway
 * between them on that ellipse scaled by a / 50000, with adj pinned to 0..50000.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Star with 8 points; adj is the inner radius as a fraction of 50000 of the outer one.
 */
public class Star8 extends FormulaGeometry {

	public Star8() {
		this(null);
	}

	public Star8(Map<String, Double> adjusts) {
		super("adj 38250",
				"a pin 0 adj 50000;dx1 cos wd2 2700000;x1 +- hc 0 dx1;x2 +- hc dx1 0;dy1 sin hd2 2700000;y1 +- vc 0 dy1;y2 +- vc dy1 0;iwd2 */ wd2 a 50000;ihd2 */ hd2 a 50000;sdx1 cos iwd2 1350000;sdx2 sin iwd2 1350000;sdy1 sin ihd2 1350000;sdy2 cos ihd2 1350000;sx1 +- hc 0 sdx1;sx2 +- hc 0 sdx2;sx3 +- hc sdx2 0;sx4 +- hc sdx1 0;sy1 +- vc 0 sdy2;sy2 +- vc 0 sdy1;sy3 +- vc sdy1 0;sy4 +- vc sdy2 0",
				"M l vc L sx1 sy2 L x1 y1 L sx2 sy1 L hc t L sx3 sy1 L x2 y1 L sx4 sy2 L r vc L sx4 sy3 L x2 y2 L sx3 sy4 L hc b L sx2 sy4 L x1 y2 L sx1 sy3 Z",
				"sx1 sy1 sx4 sy4", adjusts);
	}
}
