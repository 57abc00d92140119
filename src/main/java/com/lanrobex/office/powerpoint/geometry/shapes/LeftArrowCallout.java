package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

import java.util.Map;

/**
 * Callout box with an arrow pointing left: the up arrow callout with x and y swapped.
 */
public class LeftArrowCallout extends TransformedGeometry {

	public LeftArrowCallout() {
		// Swapping x and y moves the up callout's arrow from the top edge to the left edge.
		super(new UpArrowCallout(), Transform.TRANSPOSE);
	}

	public LeftArrowCallout(Map<String, Double> adjusts) {
		super(new UpArrowCallout(adjusts), Transform.TRANSPOSE);
	}
}
