/*
 * Supplies a chart's X, Y and Z axes, any of which may be null.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;

import javax.annotation.Nullable;

public interface IChartAxisWrapper {
	@Nullable
	IChartAxis getXAxis();

	@Nullable
	IChartAxis getYAxis();

	@Nullable
	IChartAxis getZAxis();
}
