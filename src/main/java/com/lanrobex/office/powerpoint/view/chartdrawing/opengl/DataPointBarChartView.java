/*
 * Abstract base for IDataPointBarChartView implementations; the constructor records the bar
 * direction, grouping and data-point model in private fields.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.properties.ext.BarDirection;
import com.lanrobex.office.powerpoint.properties.ext.BarGrouping;

public abstract class DataPointBarChartView implements IDataPointBarChartView {

	private BarDirection direction;
	private BarGrouping grouping;
	private IBarChartDataPointModel dataPointModel;
	
	public DataPointBarChartView(BarDirection direction, BarGrouping grouping, IBarChartDataPointModel dataPointModel){
		this.direction = direction;
		this.grouping = grouping;
		this.dataPointModel = dataPointModel;
	}
	
}
