/*
 * Supplies the themed line and fill styles a chart renderer applies to each chart part. These
 * parts include walls, chart and plot areas, data points, markers, gridlines, trendlines, axes,
 * titles, the legend, up and down bars, the data table, the floor and data labels. Most parts come
 * as a line and fill pair, and plot area and filled data point styles are split into 2D and 3D
 * variants. Data point and marker getters take ser and pt arguments, so their result can vary with
 * those two values. Every method except getLineDataPointLineStyle is declared @Nonnull.
 */
package com.lanrobex.office.powerpoint.model.chartspace;

import com.lanrobex.office.powerpoint.model.style.ThemedFillProperty;
import com.lanrobex.office.powerpoint.model.style.ThemedLineProperties;

import javax.annotation.Nonnull;

public interface IChartStyle {

	@Nonnull
	public ThemedLineProperties getWallsLineStyle();

	@Nonnull
	public ThemedFillProperty gettWallsFillStyle();

	@Nonnull
	public ThemedFillProperty getChartAreaFillStyle();

	@Nonnull
	public ThemedLineProperties getChartAreaLineStyle();

	@Nonnull
	public ThemedLineProperties get3DPlotAreaLineStyle();

	@Nonnull
	public ThemedFillProperty get3DPlotAreaFillStyle();

	@Nonnull
	public ThemedLineProperties get2DPlotAreaLineStyle();

	@Nonnull
	public ThemedFillProperty get2DPlotAreaFillStyle();

	@Nonnull
	public ThemedLineProperties get2DFillDataPointLineStyle(int ser, int pt);

	@Nonnull
	public ThemedFillProperty get2DFillDataPointFillStyle(int ser, int pt);

	@Nonnull
	public ThemedLineProperties get3DFillDataPointLineStyle(int ser, int pt);

	@Nonnull
	public ThemedFillProperty get3DFillDataPointFillStyle(int ser, int pt);

	public ThemedLineProperties getLineDataPointLineStyle(int ser, int pt);

	@Nonnull
	public ThemedLineProperties getMakersLineStyle(int ser, int pt);

	@Nonnull
	public ThemedFillProperty getMakersFillStyle(int ser, int pt);

	@Nonnull
	public ThemedLineProperties getMajorGridlinesStyle();

	@Nonnull
	public ThemedLineProperties getMinorGridlinesStyle();

	@Nonnull
	public ThemedLineProperties getTrendlinesStyle();

	@Nonnull
	public ThemedLineProperties getTrendlineLabelsLineStyle();

	@Nonnull
	public ThemedFillProperty getTrendlineLabelsFillStyle();

	@Nonnull
	public ThemedLineProperties getAxisLineStyle();

	@Nonnull
	public ThemedFillProperty getAxisFillStyle();

	@Nonnull
	public ThemedLineProperties getAxisTitleLineStyle();

	@Nonnull
	public ThemedFillProperty getAxisTitleFillStyle();

	@Nonnull
	public ThemedLineProperties getChartTitleLineStyle();

	@Nonnull
	public ThemedFillProperty getChartTitleFillStyle();

	@Nonnull
	public ThemedLineProperties getLegendLineStyle();

	@Nonnull
	public ThemedFillProperty getLegendFillStyle();

	/**
	 * High-low, drop, leader, error bar and series lines have only a line style, with no fill
	 * counterpart.
	 */
	@Nonnull
	public ThemedLineProperties getHighLowLinesStyle();

	@Nonnull
	public ThemedLineProperties getDropLinesStyle();

	@Nonnull
	public ThemedLineProperties getLeaderLinesStyle();

	@Nonnull
	public ThemedLineProperties getErrorBarLinesStyle();

	@Nonnull
	public ThemedLineProperties getSeriesLinesStyle();

	@Nonnull
	public ThemedFillProperty getUpBarsFillStyle();

	@Nonnull
	public ThemedLineProperties getUpBarsLineStyle();

	@Nonnull
	public ThemedFillProperty getDownBarsFillStyle();

	@Nonnull
	public ThemedLineProperties getDownBarsLineStyle();

	@Nonnull
	public ThemedFillProperty getDataTableFillStyle();

	@Nonnull
	public ThemedLineProperties getDataTableLineStyle();

	@Nonnull
	public ThemedFillProperty getFloorFillStyle();

	@Nonnull
	public ThemedLineProperties getFloorLineStyle();

	@Nonnull
	public ThemedFillProperty getDataLabelsFillStyle();

	@Nonnull
	public ThemedLineProperties getDataLabelsLineStyle();
}
