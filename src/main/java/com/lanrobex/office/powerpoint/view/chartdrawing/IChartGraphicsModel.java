package com.lanrobex.office.powerpoint.view.chartdrawing;

import javax.annotation.Nonnegative;

/**
 * A model for the graphical area of a 3D chart.
 *
 */
public interface IChartGraphicsModel {

	@Nonnegative
	float getModelWidth();

	@Nonnegative
	float getModelHeight();

	@Nonnegative
	float getModelDepth();

}
