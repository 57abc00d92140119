/*
 * Draws a crescent in FormulaGeometry from two arcs. Starting at the bottom-right corner, it
 * sweeps a half-ellipse with radii w and hd2 up to the top. It then returns along an inner arc
 * whose radii g18w and dy1 and angles stAng and swAng derive from the thickness g0 = ss * a /
 * 100000, with adj pinned to 0..87500.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Crescent moon; adj is the crescent thickness.
 */
public class Moon extends FormulaGeometry {

	public Moon() {
		this(null);
	}

	public Moon(Map<String, Double> adjusts) {
		super("adj 50000",
				"a pin 0 adj 87500;g0 */ ss a 100000;g0w */ g0 w ss;g1 +- ss 0 g0;g2 */ g0 g0 g1;g3 */ ss ss g1;g4 */ g3 2 1;g5 +- g4 0 g2;g6 +- g5 0 g0;g6w */ g6 w ss;g7 */ g5 1 2;g8 +- g7 0 g0;dy1 */ g8 hd2 ss;g10h +- vc 0 dy1;g11h +- vc dy1 0;g12 */ g0 9598 32768;g12w */ g12 w ss;g13 +- ss 0 g12;q1 */ ss ss 1;q2 */ g13 g13 1;q3 +- q1 0 q2;q4 sqrt q3;dy4 */ q4 hd2 ss;g15h +- vc 0 dy4;g16h +- vc dy4 0;g17w +- g6w 0 g0w;g18w */ g17w 1 2;dx2p +- g0w g18w w;dx2 */ dx2p -1 1;dy2 */ hd2 -1 1;stAng at2 dx2 dy2;enAngp at2 dx2 hd2;enAng +- enAngp 0 21600000;swAng +- enAng 0 stAng",
				"M r b A w hd2 cd4 cd2 A g18w dy1 stAng swAng Z",
				"g12w g15h g0w g16h", adjusts);
	}
}
