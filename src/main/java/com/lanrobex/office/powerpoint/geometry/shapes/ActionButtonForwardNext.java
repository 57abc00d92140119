package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.TransformedGeometry;

/**
 * "Forward or next" action button: the "back or previous" button mirrored left to right.
 */
public class ActionButtonForwardNext extends TransformedGeometry {

	public ActionButtonForwardNext() {
		// Built from the back or previous button, so edits there change this one too.
		super(new ActionButtonBackPrevious(), Transform.MIRROR_X);
	}
}
