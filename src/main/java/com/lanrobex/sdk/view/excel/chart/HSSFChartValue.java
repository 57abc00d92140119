/*
 * A per-point number slot that starts undefined and holds 0.0.
 */
package com.lanrobex.sdk.view.excel.chart;

class HSSFChartValue {
	public HSSFChartValue() {
		defined = false;
		value = 0.0D;
	}

	public boolean defined;
	public double value;
}
