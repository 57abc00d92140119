package com.lanrobex.office.powerpoint.properties.ext;

/**
 * All shapes except Box are for 3D bars only.
 */
public enum BarSeriesShape {
	// only for 3D Bar
	Cone,
	// only for 3D Bar
	ConeToMax,
	// not specifed
	Box,
	// only for 3D Bar
	Cylinder,
	// only for 3D Bar
	Pyramid,
	// only for 3D Bar
	PyramidToMaximum
}
