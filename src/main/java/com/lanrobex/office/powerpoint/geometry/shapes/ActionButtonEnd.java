package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

/**
 * "End" action button (triangle and bar pointing right): the "beginning" button mirrored left to right.
 */
public class ActionButtonEnd extends TransformedGeometry {

	public ActionButtonEnd() {
		// Drawn from the beginning button, so changes there also change this shape.
		super(new ActionButtonBeginning(), Transform.MIRROR_X);
	}
}
