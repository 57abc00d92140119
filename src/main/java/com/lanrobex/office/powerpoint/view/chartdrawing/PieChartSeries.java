/*
 * Represents one pie chart series. Beyond the base ChartSeries it holds an explosion amount and an
 * optional list of per-point data, both copied on by the nested Builder after the base series is
 * built.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeries;
import com.lanrobex.office.powerpoint.properties.IntProperty;

import java.util.List;

import javax.annotation.Nullable;

public class PieChartSeries extends ChartSeries {

	private IntProperty explosion;

	private List<DataPoint> dataPoints;

	public PieChartSeries(int index, int order) {
		super(index, order);
	}

	/**
	 * Returns 0 when no explosion was set.
	 */
	public int getExplosion() {
		if (explosion != null) {
			return explosion.getValue();
		}
		return 0;
	}

	@Nullable
	public List<DataPoint> getDataPoints() {
		return dataPoints;
	}

	/**
	 * Linear search that returns the first data point whose index equals idx; returns null when
	 * there is no list or no point matches.
	 */
	@Nullable
	public DataPoint getDataPointById(int idx) {
		if (getDataPoints() != null) {
			for (DataPoint dataPoint : getDataPoints()) {
				if (dataPoint.getIndex() == idx) {
					return dataPoint;
				}
			}
			return null;
		}
		return null;
	}

	public static class Builder extends ChartSeries.Builder<PieChartSeries> {

		private IntProperty explosion;

		private List<DataPoint> dataPoints;

		public Builder(int index, int order) {
			super(index, order);
		}

		public Builder setExplosion(IntProperty explosion) {
			this.explosion = explosion;
			return this;
		}

		public Builder setDataPoints(List<DataPoint> dataPoints) {
			this.dataPoints = dataPoints;
			return this;
		}

		/**
		 * The base builder creates the series first; this level then adds the explosion and the
		 * data point list.
		 */
		@Override
		public PieChartSeries build() {
			PieChartSeries chartSeries = super.build();
			chartSeries.explosion = explosion;
			chartSeries.dataPoints = dataPoints;
			return chartSeries;
		}

		@Override
		public PieChartSeries createSeries(int index, int order) {
			return new PieChartSeries(index, order);
		}
	}

}
