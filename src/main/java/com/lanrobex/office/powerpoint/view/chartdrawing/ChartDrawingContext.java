/*
 * Holds a graphics context, theme, colour scheme and chart style fixed at construction, and
 * returns each unchanged through the IChartContext getters, so a 3D renderer gets all four from
 * one object.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.chartspace.IChartStyle;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

/**
 * Chart context used in 3D drawings.
 * 
 */
public class ChartDrawingContext implements IChartContext {

	private GraphicsContext graphicsContext;
	private Theme theme;
	private ColorScheme colorScheme;
	private IChartStyle chartStyle;

	/**
	 * Stores the references as given, with no null checks; a null argument comes back as null from
	 * its getter.
	 */
	public ChartDrawingContext(GraphicsContext graphicsContext, Theme theme,
			ColorScheme colorScheme, IChartStyle chartStyle) {
		this.graphicsContext = graphicsContext;
		this.theme = theme;
		this.colorScheme = colorScheme;
		this.chartStyle = chartStyle;
	}

	@Override
	public GraphicsContext getGraphicsContext() {
		return this.graphicsContext;
	}

	@Override
	public Theme getTheme() {
		return this.theme;
	}

	@Override
	public ColorScheme getColorScheme() {
		return this.colorScheme;
	}

	@Override
	public IChartStyle getChartStyle() {
		return this.chartStyle;
	}

}
