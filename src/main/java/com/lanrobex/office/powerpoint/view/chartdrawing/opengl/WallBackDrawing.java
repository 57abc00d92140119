/*
 * Feeds WallDrawingBase the back wall's axes and gridline geometry. Y is the main axis: its lines
 * come from a horizontal maker given 0, the model width and the negated model depth, and reach at
 * most the model height. X is the sub axis: a vertical maker given the model height, 0 and the
 * negated depth, reaching at most the model width.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartGraphicsModel;

import javax.annotation.Nonnull;

public class WallBackDrawing extends WallDrawingBase {

	private IChartGraphicsModel model;

	public WallBackDrawing(@Nonnull IChart3DContext context,
			@Nonnull IChartAxisWrapper chartAxises, @Nonnull ChartSeriesContainer seriesHolder) {
		super(context, chartAxises, seriesHolder);
		// The graphics model is fetched once here, and every later size query reads from it.
		model = context.getGraphicsModel();
	}

	@Override
	protected IChartAxis getMainAxis() {
		return chartAxises.getYAxis();
	}

	@Override
	protected LineVertextMaker getMainGridlineVertextMaker() {
		return new XYHorizontalLineVertextMaker(0, model.getModelWidth(),
				-model.getModelDepth());
	}

	@Override
	protected float getMainGridlineMaxDistance() {
		return model.getModelHeight();
	}

	@Override
	protected IChartAxis getSubAxis() {
		return chartAxises.getXAxis();
	}

	@Override
	protected LineVertextMaker getSubGridlineVertextMaker() {
		return new XYVerticalLineVertextMaker(model.getModelHeight(), 0,
				-model.getModelDepth());
	}

	@Override
	protected float getSubGridlineMaxDistance() {
		return model.getModelWidth();
	}
}
