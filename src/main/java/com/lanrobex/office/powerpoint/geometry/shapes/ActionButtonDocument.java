/*
 * Builds the document action button from DrawingML guide strings: no adjusts, guides sized from ss
 * around the centre, '|'-separated paths and the full-shape text rectangle.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * "Document" action button: a button face with a page whose top right corner is folded.
 */
public class ActionButtonDocument extends FormulaGeometry {

	public ActionButtonDocument() {
		this(null);
	}

	public ActionButtonDocument(Map<String, Double> adjusts) {
		// The page half-width dx1 is 9/32 of ss and the fold g13d is 3/16 of ss; with ss=320 the
		// page spans hc±90 and vc±120, and the fold starts at hc+30.
		super("",
				"dx2 */ ss 3 8;g9 +- vc 0 dx2;g10 +- vc dx2 0;g11 +- hc 0 dx2;g12 +- hc dx2 0;g13 */ ss 3 4;dx1 */ ss 9 32;g11d +- hc 0 dx1;g12d +- hc dx1 0;g13d */ ss 3 16;g14 +- g12d 0 g13d;g15 +- g9 g13d 0",
				"stroke=false M l t L r t L r b L l b Z M g11d g9 L g14 g9 L g12d g15 L g12d g10 L g11d g10 Z|fill=darkenLess stroke=false M g11d g9 L g14 g9 L g14 g15 L g12d g15 L g12d g10 L g11d g10 Z|fill=darken stroke=false M g14 g9 L g14 g15 L g12d g15 Z|fill=none M g11d g9 L g14 g9 L g12d g15 L g12d g10 L g11d g10 Z M g12d g15 L g14 g15 L g14 g9|fill=none M l t L r t L r b L l b Z",
				"l t r b", adjusts);
	}
}
