/*
 * Line-chart series type that adds nothing to ChartSeries. Its Builder overrides createSeries to
 * construct a LineChartSeries with the given count and index, and passes build through to the
 * superclass.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeries;

/**
 * The series of a line chart.
 * 
 * 
 */
public class LineChartSeries extends ChartSeries {

	public LineChartSeries(int seriesCount, int seriesIndex) {
		super(seriesCount, seriesIndex);
	}

	public static class Builder extends ChartSeries.Builder<LineChartSeries> {

		public Builder(int seriesCount, int seriesIndex) {
			super(seriesCount, seriesIndex);
		}

		/**
		 * Only narrows the declared return type to LineChartSeries.
		 */
		@Override
		public LineChartSeries build() {
			return super.build();
		}

		@Override
		public LineChartSeries createSeries(int seriesCount, int seriesIndex) {
			return new LineChartSeries(seriesCount, seriesIndex);
		}

	}

}
