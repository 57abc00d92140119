package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

import java.util.Map;

/**
 * Block arrow pointing right: the down arrow with x and y swapped.
 */
public class RightArrow extends TransformedGeometry {

	public RightArrow() {
		// Swapping x and y moves the down arrow's head from the bottom to the right.
		super(new DownArrow(), Transform.TRANSPOSE);
	}

	public RightArrow(Map<String, Double> adjusts) {
		super(new DownArrow(adjusts), Transform.TRANSPOSE);
	}
}
