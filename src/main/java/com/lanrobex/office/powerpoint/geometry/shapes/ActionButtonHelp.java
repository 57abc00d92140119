/*
 * Builds the help action button from guide strings: an unstroked face with a question mark cut
 * out, the mark filled with darken, then the outline of the face.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * "Help" action button: a button face with a question mark.
 */
public class ActionButtonHelp extends FormulaGeometry {

	public ActionButtonHelp() {
		this(null);
	}

	public ActionButtonHelp(Map<String, Double> adjusts) {
		// The glyph is scaled by g13, three quarters of ss, split into sevenths and 28ths; with
		// ss=280, g13=210, g16=60 and g14=30. The dot is a 21600000 (full-turn) arc of radius g42
		// that starts at (hc, g31).
		super("",
				"dx2 */ ss 3 8;g9 +- vc 0 dx2;g10 +- vc dx2 0;g11 +- hc 0 dx2;g12 +- hc dx2 0;g13 */ ss 3 4;g14 */ g13 1 7;g15 */ g13 3 14;g16 */ g13 2 7;g19 */ g13 3 7;g20 */ g13 4 7;g21 */ g13 17 28;g23 */ g13 21 28;g24 */ g13 11 14;g27 +- g9 g16 0;g29 +- g9 g21 0;g30 +- g9 g23 0;g31 +- g9 g24 0;g33 +- g11 g15 0;g36 +- g11 g19 0;g37 +- g11 g20 0;g41 */ g13 1 14;g42 */ g13 3 28",
				"stroke=false M l t L r t L r b L l b Z M g33 g27 A g16 g16 cd2 cd2 A g14 g15 0 cd4 A g41 g42 3cd4 -5400000 L g37 g30 L g36 g30 L g36 g29 A g14 g15 cd2 cd4 A g41 g42 cd4 -5400000 A g14 g14 0 -10800000 Z M hc g31 A g42 g42 3cd4 21600000 Z|fill=darken stroke=false M g33 g27 A g16 g16 cd2 cd2 A g14 g15 0 cd4 A g41 g42 3cd4 -5400000 L g37 g30 L g36 g30 L g36 g29 A g14 g15 cd2 cd4 A g41 g42 cd4 -5400000 A g14 g14 0 -10800000 Z M hc g31 A g42 g42 3cd4 21600000 Z|fill=none M l t L r t L r b L l b Z",
				"l t r b", adjusts);
	}
}
