/*
 * Adds the width and depth of one bar data point to the graphics model.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.view.chartdrawing.IChartGraphicsModel;

public interface IBarChartGraphicsModel extends IChartGraphicsModel {

	float getDataPointWidth();

	float getDataPointDepth();
}
