package com.lanrobex.office.powerpoint.properties.ext;

/**
 * How the series of a line chart combine: side by side, stacked, or stacked to 100%.
 */
public enum LineGrouping {
	Standard, Stacked, PercentStacked
}
