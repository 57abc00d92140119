package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

import java.util.Map;

/**
 * Block arrow pointing up and down: the left-right arrow with x and y swapped.
 */
public class UpDownArrow extends TransformedGeometry {

	public UpDownArrow() {
		// Adjusts and sizes are read as the left-right arrow reads them, before x and y are
		// swapped.
		super(new LeftRightArrow(), Transform.TRANSPOSE);
	}

	public UpDownArrow(Map<String, Double> adjusts) {
		super(new LeftRightArrow(adjusts), Transform.TRANSPOSE);
	}
}
