/*
 * Draws the floor gridlines of a 3D chart in the plane y = 0, using sizes from the context's
 * graphics model. X-axis ticks are spread over 0 to model width and become lines along z from 0 to
 * minus depth. Z-axis ticks are spread over 0 to minus depth and become lines along x from 0 to
 * width.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartGraphicsModel;

import javax.annotation.Nonnull;

public class WallFloorDrawing extends WallDrawingBase {

	private IChartGraphicsModel model;
	
	public WallFloorDrawing(@Nonnull IChart3DContext context, @Nonnull IChartAxisWrapper axises, @Nonnull ChartSeriesContainer con) {
		super(context, axises, con);
		model = context.getGraphicsModel();
	}
	@Override
	protected IChartAxis getMainAxis() {
		return chartAxises.getXAxis();
	}
	@Override
	protected IChartAxis getSubAxis() {
		return chartAxises.getZAxis();
	}
	@Override
	protected LineVertextMaker getMainGridlineVertextMaker() {
		// The tick position becomes x, and each line spans the floor's full depth toward negative
		// z.
		return new XZVerticalLineVertextMaker(0, - model.getModelDepth(), 0);
	}
	@Override
	protected LineVertextMaker getSubGridlineVertextMaker() {
		return new XZHorizontalLineVertextMaker(0, model.getModelWidth(), 0);
	}
	@Override
	protected float getMainGridlineMaxDistance() {
		return this.model.getModelWidth();
	}
	@Override
	protected float getSubGridlineMaxDistance() {
		// The value is negative so that Z ticks land at the same negative z range that the X-axis
		// lines span.
		return - this.model.getModelDepth();
	}

}
