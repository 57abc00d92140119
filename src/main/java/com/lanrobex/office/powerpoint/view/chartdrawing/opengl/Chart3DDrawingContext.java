/*
 * Wraps an IChartContext and adds a graphics model and a data-point model for 3D drawing. The
 * graphics context, theme, color scheme and chart style are read from the wrapped base on every
 * call, so they follow any change in it. The two models are fixed at construction.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.chartspace.IChartStyle;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartContext;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartDataPointModel;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartGraphicsModel;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class Chart3DDrawingContext implements IChart3DContext {
	private IChartContext base;
	private IChartGraphicsModel graphicsModel;
	private IChartDataPointModel dataPointModel;

	/**
	 * Arguments are not checked; a null base fails only when one of the delegating getters is
	 * called.
	 */
	public Chart3DDrawingContext(IChartContext base, IChartGraphicsModel graphicsModel, IChartDataPointModel dataPointModel) {
		this.base = base;
		this.graphicsModel = graphicsModel;
		this.dataPointModel = dataPointModel;
	}

	@Override
	public GraphicsContext getGraphicsContext() {
		return base.getGraphicsContext();
	}

	@Override
	public Theme getTheme() {
		return base.getTheme();
	}

	@Override
	public ColorScheme getColorScheme() {
		return base.getColorScheme();
	}

	@Override
	public IChartStyle getChartStyle() {
		return base.getChartStyle();
	}

	@Override
	public IChartGraphicsModel getGraphicsModel() {
		return graphicsModel;
	}

	@Override
	public IChartDataPointModel getDataPointModel() {
		return dataPointModel;
	}
}
