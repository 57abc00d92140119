package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

import java.util.Map;

/**
 * Circular arrow with its head at the clockwise end: the left circular arrow mirrored left to right.
 */
public class CircularArrow extends TransformedGeometry {

	public CircularArrow() {
		super(new LeftCircularArrow(), Transform.MIRROR_X);
	}

	/**
	 * Adjust values are read by the left circular arrow, so they follow its names and ranges.
	 */
	public CircularArrow(Map<String, Double> adjusts) {
		super(new LeftCircularArrow(adjusts), Transform.MIRROR_X);
	}
}
