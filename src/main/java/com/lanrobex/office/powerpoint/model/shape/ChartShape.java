/*
 * Models a chart placed in a graphic frame: its chart style, title, axes, plot and chart area
 * fills, series, legend, 3D view and the path of the referenced workbook. A ChartShape is
 * assembled only by its abstract Builder. Its build first calls GraphicFrameShape.Builder.build
 * and then copies each collected field onto the shape that build returns. Getters return the
 * stored objects directly. Any field whose builder setter was never called stays null.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.model.ColorSchemeOverride;
import com.lanrobex.office.powerpoint.model.chartspace.IChartStyle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartCategoryAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartDateAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartLegend;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartStyle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartTitle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartValueAxis;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.ManualLayoutProperties;
import com.lanrobex.office.powerpoint.properties.View3DProperties;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.List;

import javax.annotation.Nullable;

public class ChartShape extends GraphicFrameShape {

	/**
	 * Null unless set through the builder, and getReferencedExcelPath throws rather than returning
	 * null.
	 */
	private ResourcePath referencedExcelPath;
	@Nullable
	private IntProperty chartStyle;
	private ColorSchemeOverride colorScheme;
	@Nullable
	private ChartTitle title;
	/**
	 * Each axis list is the same List instance that was passed to the builder, not a copy, so
	 * changes made through the builder's list or a getter's result are visible everywhere.
	 */
	private List<ChartValueAxis> valueAxises;
	private List<ChartCategoryAxis> categoryAxises;
	private List<ChartDateAxis> dateAxises;
	private List<ChartSeriesAxis> seriesAxises;
	private View3DProperties view3DProperties;
	private ManualLayoutProperties plotAreaLayout;
	@Nullable
	private FillProperty plotAreaFill;
	private FillProperty chartAreaFill;
	/**
	 * This container is exposed through getSeries, not through a getter named after the field.
	 */
	private ChartSeriesContainer seriesContainer;
	@Nullable
	private ChartLegend chartLegend;

	public ChartShape(PPTContext context, Key ID, String name) {
		super(context, ID, name);
	}

	/**
	 * @return the valueAxises
	 */
	public List<ChartValueAxis> getValueAxises() {
		return valueAxises;
	}

	/**
	 * @return the categoryAxises
	 */
	public List<ChartCategoryAxis> getCategoryAxises() {
		return categoryAxises;
	}

	/**
	 * @return the dateAxises
	 */
	public List<ChartDateAxis> getDateAxises() {
		return dateAxises;
	}

	/**
	 * @return the seriesAxises
	 */
	public List<ChartSeriesAxis> getSeriesAxises() {
		return seriesAxises;
	}

	/**
	 * @return the view3DProperties
	 */
	public View3DProperties getView3DProperties() {
		return view3DProperties;
	}

	/**
	 * @return the plotAreaLayout
	 */
	public ManualLayoutProperties getPlotAreaLayout() {
		return plotAreaLayout;
	}

	@Nullable
	public FillProperty getPlotAreaFill() {
		return plotAreaFill;
	}

	public FillProperty getChartAreaFill() {
		return chartAreaFill;
	}

	/**
	 * @return the series
	 */
	public ChartSeriesContainer getSeries() {
		return seriesContainer;
	}

	public IntProperty getChartStyle() {
		return chartStyle;
	}

	/**
	 * A new ChartStyle is created on every call. With a chartStyle property whose value is 5 this
	 * returns ChartStyle(5). With no chartStyle property set it returns ChartStyle(2).
	 */
	public IChartStyle getChartShapeStyle() {
		if (chartStyle != null) {
			return new ChartStyle(chartStyle.getValue());
		} else {
			return new ChartStyle(2);
		}
	}

	public ColorSchemeOverride getColorScheme() {
		return this.colorScheme;
	}

	/**
	 * @return the title
	 */
	@Nullable
	public ChartTitle getTitle() {
		return title;
	}

	/**
	 * @return the referencedExcelPath
	 */
	public ResourcePath getReferencedExcelPath() {
		// This throws a RuntimeException instead of returning null, so any chart built without
		// setReferencedExcelPath fails when its workbook path is read.
		if (referencedExcelPath != null) {
			return referencedExcelPath;
		} else {
			throw new RuntimeException("Referenced Excel can't be null");
		}
	}

	/**
	 * @return the chartLegend
	 */
	@Nullable
	public ChartLegend getChartLegend() {
		return chartLegend;
	}

	/**
	 * Collects chart data before the shape exists. The concrete subclass supplies the shape
	 * instance through the createShape chain that super.build relies on.
	 */
	public static abstract class Builder<T extends ChartShape> extends
			GraphicFrameShape.Builder<T> {

		/**
		 * Each builder field mirrors a ChartShape field of the same name, and build copies them
		 * all across unchanged.
		 */
		private ResourcePath referencedExcelPath;
		private IntProperty chartStyle;
		private ColorSchemeOverride colorScheme;
		private ChartTitle title;
		private List<ChartValueAxis> valueAxises;
		private List<ChartCategoryAxis> categoryAxises;
		private List<ChartDateAxis> dateAxises;
		private List<ChartSeriesAxis> seriesAxises;
		private View3DProperties view3DProperties;
		private ManualLayoutProperties plotAreaLayout;
		private FillProperty plotAreaFill;
		private FillProperty chartAreaFill;
		private ChartSeriesContainer seriesContainer;
		private ChartLegend chartLegend;

		public Builder(Key ID, String name) {
			super(ID, name);
		}

		public Builder<T> setReferencedExcelPath(ResourcePath excelPath) {
			this.referencedExcelPath = excelPath;
			return this;
		}

		public Builder<T> setChartStyle(IntProperty chartStyle) {
			this.chartStyle = chartStyle;
			return this;
		}

		public Builder<T> setColorSchemeOverride(ColorSchemeOverride schemeOverride) {
			this.colorScheme = schemeOverride;
			return this;
		}

		public Builder<T> setChartTitle(ChartTitle title) {
			this.title = title;
			return this;
		}

		public Builder<T> setValueAxises(List<ChartValueAxis> axis) {
			this.valueAxises = axis;
			return this;
		}

		public Builder<T> setCategoryAxises(List<ChartCategoryAxis> axis) {
			this.categoryAxises = axis;
			return this;
		}

		public Builder<T> setDateAxises(List<ChartDateAxis> axis) {
			this.dateAxises = axis;
			return this;
		}

		public Builder<T> setSeriesAxises(List<ChartSeriesAxis> axis) {
			this.seriesAxises = axis;
			return this;
		}

		public Builder<T> setView3DProperties(View3DProperties properties) {
			this.view3DProperties = properties;
			return this;
		}

		public Builder<T> setPlotAreaLayout(ManualLayoutProperties layout) {
			this.plotAreaLayout = layout;
			return this;
		}

		public Builder<T> setPlotAreaFill(FillProperty fill) {
			this.plotAreaFill = fill;
			return this;
		}
		
		public Builder<T> setSeries(ChartSeriesContainer seriesContainer){
			this.seriesContainer = seriesContainer;
			return this;
		}

		public Builder<T> setChartAreaFill(FillProperty areaFill) {
			this.chartAreaFill = areaFill;
			return this;
		}

		public Builder<T> setChartLegend(ChartLegend legend) {
			this.chartLegend = legend;
			return this;
		}

		@SuppressWarnings("unchecked")
		@Override
		public T build(PPTContext context) {
			// super.build creates the shape and applies the Shape and GraphicFrameShape settings,
			// including the drilldown lock, before the chart fields are copied.
			ChartShape shape = super.build(context);
			shape.referencedExcelPath = this.referencedExcelPath;
			shape.chartStyle = this.chartStyle;
			shape.colorScheme = this.colorScheme;
			shape.title = this.title;
			shape.valueAxises = this.valueAxises;
			shape.categoryAxises = this.categoryAxises;
			shape.dateAxises = this.dateAxises;
			shape.seriesAxises = this.seriesAxises;
			shape.view3DProperties = this.view3DProperties;
			shape.plotAreaLayout = this.plotAreaLayout;
			shape.plotAreaFill = this.plotAreaFill;
			shape.chartAreaFill = this.chartAreaFill;
			shape.seriesContainer = this.seriesContainer;
			shape.chartLegend = this.chartLegend;
			// This is the same object that super.build produced, already of type T, so the
			// unchecked cast only restores the generic type.
			return (T) shape;
		}
	}

}
