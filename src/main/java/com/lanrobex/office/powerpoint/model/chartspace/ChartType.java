/*
 * Lists sixteen chart kinds, several with separate constants for their 3D forms.
 */
package com.lanrobex.office.powerpoint.model.chartspace;

/**
 * 表示图表类型枚举值
 */
public enum ChartType {
	AreaChart,
	Area3DChart,
	LineChart,
	Line3DChart,
	StockChart,
	RadarChart,
	ScatterChart,
	PieChart,
	Pie3DChart,
	DoughnutChart,
	BarChart,
	Bar3DChart,
	OfPieChart,
	SurfaceChart,
	Surface3DChart,
	BubbleChart
}
