package com.lanrobex.office.powerpoint.view.chartdrawing;

/**
 * A model for obtaining data-point. Note that a data-point is defined by its
 * index ranging from [0, count-1].
 * 
 */
public interface IChartDataPointModel {

	/**
	 * Categories and series are indexed from 0 to count minus 1.
	 */
	int getCategoryCount();

	int getSeriesCount();
}
