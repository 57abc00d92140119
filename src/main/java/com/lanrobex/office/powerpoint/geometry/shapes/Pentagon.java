/*
 * Places the five vertices on an ellipse around (hc, svc), stretched by hf and vf, at 18° and 306°
 * (1080000 and 18360000) from the x axis on either side of the top point.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Regular pentagon; hf and vf scale it horizontally and vertically.
 */
public class Pentagon extends FormulaGeometry {

	public Pentagon() {
		this(null);
	}

	public Pentagon(Map<String, Double> adjusts) {
		// The defaults make the shape fill its box: with w=h=1000, swd2≈525.7, so dx1≈500 and x1,
		// x4 land on l and r; svc≈552.8 and dy2≈-447.2, so y2 lands on b.
		super("hf 105146 vf 110557",
				"swd2 */ wd2 hf 100000;shd2 */ hd2 vf 100000;svc */ vc vf 100000;dx1 cos swd2 1080000;dx2 cos swd2 18360000;dy1 sin shd2 1080000;dy2 sin shd2 18360000;x1 +- hc 0 dx1;x2 +- hc 0 dx2;x3 +- hc dx2 0;x4 +- hc dx1 0;y1 +- svc 0 dy1;y2 +- svc 0 dy2;it */ y1 dx2 dx1",
				"M x1 y1 L hc t L x4 y1 L x3 y2 L x2 y2 Z",
				"x2 it x3 y2", adjusts);
	}
}
