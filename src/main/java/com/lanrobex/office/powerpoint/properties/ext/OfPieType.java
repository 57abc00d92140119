package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Whether the secondary plot of a pie-of-pie chart is a pie or a bar.
 */
public enum OfPieType {
	Pie, Bar
}
