/*
 * Bar-chart series type, with a builder that fixes the generic ChartSeries builder to this class.
 * The builder's createSeries override is what instantiates BarChartSeries, and build only narrows
 * the return type.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeries;

/**
 * 柱形图的 ChartSeries
 * 
 */
public class BarChartSeries extends ChartSeries {

	public BarChartSeries(int colorIndex, int idx) {
		super(colorIndex, idx);
	}

	/**
	 * 泛型类型为 BarChartSeries 的 ChartSeries 构建器
	 * 
	 */
	public static class Builder extends ChartSeries.Builder<BarChartSeries> {

		public Builder(int colorIndex, int idx) {
			super(colorIndex, idx);
		}

		@Override
		public BarChartSeries build() {
			return super.build();
		}

		/**
		 * The factory override receives the default color index and series index and passes them
		 * unchanged to the constructor.
		 */
		@Override
		public BarChartSeries createSeries(int defaultColorIndex, int index) {
			// 实体化 BarChartSeries
			return new BarChartSeries(defaultColorIndex, index);
		}

	}

}
