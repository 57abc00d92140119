package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

import java.util.Map;

/**
 * Callout box with arrows up and down: the left-right arrow callout with x and y swapped.
 */
public class UpDownArrowCallout extends TransformedGeometry {

	public UpDownArrowCallout() {
		// Adjusts are those of the left-right arrow callout, read before the x and y swap is
		// applied.
		super(new LeftRightArrowCallout(), Transform.TRANSPOSE);
	}

	public UpDownArrowCallout(Map<String, Double> adjusts) {
		super(new LeftRightArrowCallout(adjusts), Transform.TRANSPOSE);
	}
}
