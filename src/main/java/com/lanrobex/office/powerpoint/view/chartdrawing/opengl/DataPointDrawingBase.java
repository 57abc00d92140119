/*
 * Abstract parent for data-point shapes; it only hands the chart context to Chart3DDrawingBase.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.view.chartdrawing.IChartContext;

public abstract class DataPointDrawingBase extends Chart3DDrawingBase {

	public DataPointDrawingBase(IChartContext context) {
		super(context);
	}
}
