package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

import java.util.Map;

/**
 * Right bracket: the left bracket mirrored left to right.
 */
public class RightBracket extends TransformedGeometry {

	public RightBracket() {
		super(new LeftBracket(), Transform.MIRROR_X);
	}

	public RightBracket(Map<String, Double> adjusts) {
		// Adjust values go to the left bracket, so adj is pinned by its maxAdj.
		super(new LeftBracket(adjusts), Transform.MIRROR_X);
	}
}
