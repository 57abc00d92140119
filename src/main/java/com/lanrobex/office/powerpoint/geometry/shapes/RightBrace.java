package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

import java.util.Map;

/**
 * Right brace: the left brace mirrored left to right.
 */
public class RightBrace extends TransformedGeometry {

	public RightBrace() {
		super(new LeftBrace(), Transform.MIRROR_X);
	}

	public RightBrace(Map<String, Double> adjusts) {
		// Adjust values go to the left brace and are pinned by its guides.
		super(new LeftBrace(adjusts), Transform.MIRROR_X);
	}
}
