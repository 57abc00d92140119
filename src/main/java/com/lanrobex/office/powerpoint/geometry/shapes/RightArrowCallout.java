package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

import java.util.Map;

/**
 * Callout box with an arrow pointing right: the down arrow callout with x and y swapped.
 */
public class RightArrowCallout extends TransformedGeometry {

	public RightArrowCallout() {
		// Swapping x and y moves the down callout's arrow from the bottom edge to the right edge.
		super(new DownArrowCallout(), Transform.TRANSPOSE);
	}

	public RightArrowCallout(Map<String, Double> adjusts) {
		super(new DownArrowCallout(adjusts), Transform.TRANSPOSE);
	}
}
