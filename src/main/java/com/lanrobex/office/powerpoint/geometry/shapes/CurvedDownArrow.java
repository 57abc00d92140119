package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

import java.util.Map;

/**
 * Arrow curving over and down: the curved up arrow mirrored top to bottom.
 */
public class CurvedDownArrow extends TransformedGeometry {

	public CurvedDownArrow() {
		super(new CurvedUpArrow(), Transform.MIRROR_Y);
	}

	/**
	 * Adjust values are read by the curved up arrow, so they follow its names and ranges.
	 */
	public CurvedDownArrow(Map<String, Double> adjusts) {
		super(new CurvedUpArrow(adjusts), Transform.MIRROR_Y);
	}
}
