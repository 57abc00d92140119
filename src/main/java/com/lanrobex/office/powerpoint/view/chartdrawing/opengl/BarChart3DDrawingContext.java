/*
 * Bar-chart version of the 3D drawing context. It stores the bar graphics and data-point models
 * through the general context and casts them back on return, so callers get the bar types without
 * casting. The casts hold because the constructor accepts only the bar model types.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.view.chartdrawing.IChartContext;

public class BarChart3DDrawingContext extends Chart3DDrawingContext implements IBarChart3DContext {

	public BarChart3DDrawingContext(IChartContext base, IBarChartGraphicsModel graphicsModel,
			IBarChartDataPointModel dataPointModel) {
		super(base, graphicsModel, dataPointModel);
	}

	@Override
	public IBarChartGraphicsModel getGraphicsModel() {
		return (IBarChartGraphicsModel) super.getGraphicsModel();
	}
	
	@Override
	public IBarChartDataPointModel getDataPointModel() {
		return (IBarChartDataPointModel) super.getDataPointModel();
	}

}
