package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

import java.util.Map;

/**
 * Block arrow pointing left: the up arrow with x and y swapped.
 */
public class LeftArrow extends TransformedGeometry {

	public LeftArrow() {
		// Swapping x and y moves the up arrow's head from the top to the left.
		super(new UpArrow(), Transform.TRANSPOSE);
	}

	public LeftArrow(Map<String, Double> adjusts) {
		super(new UpArrow(adjusts), Transform.TRANSPOSE);
	}
}
