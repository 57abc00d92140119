/*
 * Gives FormulaGeometry the swoosh: adj1 (pinned 1..75000) sets the stroke's vertical thickness as
 * h*a1/100000, adj2 (capped at 70000*w/ss) sets the head length as r - xB, and the path runs two
 * quadratic curves from the bottom left around the head.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Swoosh arrow: a curved stroke widening into an arrowhead at the top right.
 */
public class SwooshArrow extends FormulaGeometry {

	public SwooshArrow() {
		this(null);
	}

	public SwooshArrow(Map<String, Double> adjusts) {
		super("adj1 25000 adj2 16667",
				"a1 pin 1 adj1 75000;maxAdj2 */ 70000 w ss;a2 pin 0 adj2 maxAdj2;ad1 */ h a1 100000;ad2 */ ss a2 100000;xB +- r 0 ad2;yB +- t ssd8 0;alfa */ cd4 1 14;dx0 tan ssd8 alfa;xC +- xB 0 dx0;dx1 tan ad1 alfa;yF +- yB ad1 0;xF +- xB dx1 0;xE +- xF dx0 0;yE +- yF ssd8 0;dy2 +- yE 0 t;dy22 */ dy2 1 2;dy3 */ h 1 20;yD +- t dy22 dy3;yP1 +- hd6 hd6 0;xP1 val wd6;dy5 */ hd6 1 2;yP2 +- yF dy5 0;xP2 val wd4",
				"M l b Q xP1 yP1 xB yB L xC t L r yD L xE yE L xF yF Q xP2 yP2 l b Z",
				"l t xB b", adjusts);
	}
}
