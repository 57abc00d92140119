/*
 * Draws four separate closed squares, one in each corner, as '|'-separated subpaths. Each square's
 * side dx is one twentieth of the box diagonal, mod w h 0. The text box spans the squares' inner
 * corners.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Four square tabs in the corners.
 */
public class SquareTabs extends FormulaGeometry {

	public SquareTabs() {
		this(null);
	}

	public SquareTabs(Map<String, Double> adjusts) {
		super("",
				"md mod w h 0;dx */ 1 md 20;y1 +- 0 b dx;x1 +- 0 r dx",
				"M l t L dx t L dx dx L l dx Z|M l y1 L dx y1 L dx b L l b Z|M x1 t L r t L r dx L x1 dx Z|M x1 y1 L r y1 L r b L x1 b Z",
				"dx dx x1 y1", adjusts);
	}
}
