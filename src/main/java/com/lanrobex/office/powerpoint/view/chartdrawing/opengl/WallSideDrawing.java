/*
 * Draws the side-wall gridlines of a 3D chart in the plane x = 0, using sizes from the context's
 * graphics model. Y-axis ticks are spread over 0 to model height and become lines along z from 0
 * to minus depth. Z-axis ticks are spread over 0 to minus depth and become lines from y equal to
 * height down to y = 0.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartGraphicsModel;

import javax.annotation.Nonnull;

public class WallSideDrawing extends WallDrawingBase {
	
	private IChartGraphicsModel model;
	
	public WallSideDrawing(@Nonnull IChart3DContext context, @Nonnull IChartAxisWrapper axises, @Nonnull ChartSeriesContainer con) {
		super(context, axises, con);
		model = context.getGraphicsModel();
	}
	@Override
	protected IChartAxis getMainAxis() {
		return chartAxises.getYAxis();
	}
	@Override
	protected IChartAxis getSubAxis() {
		return chartAxises.getZAxis();
	}
	@Override
	protected LineVertextMaker getMainGridlineVertextMaker() {
		// The tick position becomes y, and each line spans the wall's depth toward negative z.
		return new YZHorizontalLineVertextMaker(0, -model.getModelDepth(), 0);
	}
	@Override
	protected LineVertextMaker getSubGridlineVertextMaker() {
		// The endpoints run from the top of the wall down to y = 0. The tick position becomes z.
		return new YZVerticalLineVertextMaker(model.getModelHeight(), 0, 0);
	}
	@Override
	protected float getMainGridlineMaxDistance() {
		return this.model.getModelHeight();
	}
	@Override
	protected float getSubGridlineMaxDistance() {
		return - this.model.getModelDepth();
	}
}
