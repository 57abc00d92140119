/*
 * Draws the cloud as one closed path of arcs in its own 43200-unit square, with the text rectangle
 * taken from the real w and h.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Cloud outline made of eleven elliptical arcs (path in a 43200 square).
 */
public class Cloud extends FormulaGeometry {

	public Cloud() {
		this(null);
	}

	public Cloud(Map<String, Double> adjusts) {
		// The path uses the w=43200 h=43200 space given at its start, while the text guides scale
		// fixed fractions of 21600; with w=4320, il is 4320*2977/21600, about 595.
		super("",
				"il */ w 2977 21600;it */ h 3262 21600;ir */ w 17087 21600;ib */ h 17337 21600",
				"w=43200 h=43200 M 3900 14370 A 6753 9190 -11429249 7426832 A 5333 7267 -8646143 5396714 A 4365 5945 -8748475 5983381 A 4857 6595 -7859164 7034504 A 5333 7273 -4722533 6541615 A 6775 9220 -2776035 7816140 A 5785 7867 37501 6842000 A 6752 9215 1347096 6910353 A 7720 10543 3974558 4542661 A 4360 5918 -16496525 8804134 A 4345 5945 -14809710 9151131 Z",
				"il it ir ib", adjusts);
	}
}
