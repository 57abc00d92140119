/*
 * A per-point color slot that starts undefined and holds 0xff000000.
 */
package com.lanrobex.sdk.view.excel.chart;

class HSSFChartPointColor {
	public HSSFChartPointColor() {
		color = 0xff000000;
		defined = false;
	}

	public int color;
	public boolean defined;
}
