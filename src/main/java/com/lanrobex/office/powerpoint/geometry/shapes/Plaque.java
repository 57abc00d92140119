/*
 * Draws a rectangle with one -90° arc of radius x1 at each corner, where a is pinned to 0..50000.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Rectangle with concave (scooped) corners; adj is the corner size.
 */
public class Plaque extends FormulaGeometry {

	public Plaque() {
		this(null);
	}

	public Plaque(Map<String, Double> adjusts) {
		// il is x1·0.70711 (cos 45°) and is used for both the left and top insets; with ss=600 and
		// the default, x1≈100 and the text is inset about 70.7 on every side.
		super("adj 16667",
				"a pin 0 adj 50000;x1 */ ss a 100000;x2 +- r 0 x1;y2 +- b 0 x1;il */ x1 70711 100000;ir +- r 0 il;ib +- b 0 il",
				"M l x1 A x1 x1 cd4 -5400000 L x2 t A x1 x1 cd2 -5400000 L r y2 A x1 x1 3cd4 -5400000 L x1 b A x1 x1 0 -5400000 Z",
				"il il ir ib", adjusts);
	}
}
