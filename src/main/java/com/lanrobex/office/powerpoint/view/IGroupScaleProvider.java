package com.lanrobex.office.powerpoint.view;

/**
 * The scale a group applies to its children's coordinates (its extents over its child extents,
 * multiplied through the enclosing groups).
 */
public interface IGroupScaleProvider {

	/**
	 * Multiplies a child's converted offset and size along x; 1 leaves it unscaled.
	 */
	double getGroupXScale();

	double getGroupYScale();
}
