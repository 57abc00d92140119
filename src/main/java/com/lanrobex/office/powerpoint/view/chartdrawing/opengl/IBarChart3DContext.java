/*
 * Narrows the 3D context's data-point and graphics models to their bar-chart types.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

public interface IBarChart3DContext extends IChart3DContext {

	IBarChartDataPointModel getDataPointModel();

	IBarChartGraphicsModel getGraphicsModel();

}
