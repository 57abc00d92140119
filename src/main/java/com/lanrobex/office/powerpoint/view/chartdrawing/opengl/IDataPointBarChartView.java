/*
 * Measures model and data-point depths for a bar chart and creates the drawing used for each data
 * point.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.view.chartdrawing.IChartDataPointModel;

public interface IDataPointBarChartView {

	float measureModelDepth();

	float measureDataPointDepth(IChartDataPointModel baseModel);

	DataPointDrawingBase createDataPointDrawing();
}
