package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Only PercentStacked is marked as meant for 3D.
 */
public enum BarGrouping {
	// for 3D
	PercentStacked,
	// not specifed
	Clustered,
	// not specifed
	Standard,
	// not specifed
	Stacked
}
