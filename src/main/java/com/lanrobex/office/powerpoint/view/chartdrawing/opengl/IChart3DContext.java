/*
 * Gives 3D drawings their data-point and graphics models; WallBackDrawing, for one, reads its
 * model width, height and depth through getGraphicsModel.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.view.chartdrawing.IChartContext;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartDataPointModel;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartGraphicsModel;

public interface IChart3DContext extends IChartContext {
	IChartDataPointModel getDataPointModel();

	IChartGraphicsModel getGraphicsModel();
}
