/*
 * Gathers everything inside a chart's plot area: the layout, any number of chart groups of sixteen
 * kinds, four kinds of axes, an optional data table, shape properties and extensions. Each child
 * element name is passed to getHandlerWithSetMember, which builds the matching record, stores it
 * and returns it to be filled. Chart groups and axes go into per-kind lists, so one plot area can
 * hold, for example, both a bar chart and a line chart. Layout, dTable, spPr and extLst hold one
 * record each.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * plotArea (Plot Area)
 * 
 * 
 */

public class CT_PlotArea extends ElementRecord {
	public CT_Layout layout;
	/**
	 * One list per chart kind, each starting empty; a list stays empty when the plot area has no
	 * child of that kind, so readers can iterate without null checks.
	 */
	public List<CT_AreaChart> areaChart = new ArrayList<CT_AreaChart>();
	public List<CT_Area3DChart> area3DChart = new ArrayList<CT_Area3DChart>();
	public List<CT_LineChart> lineChart = new ArrayList<CT_LineChart>();
	public List<CT_Line3DChart> line3DChart = new ArrayList<CT_Line3DChart>();
	public List<CT_StockChart> stockChart = new ArrayList<CT_StockChart>();
	public List<CT_RadarChart> radarChart = new ArrayList<CT_RadarChart>();
	public List<CT_ScatterChart> scatterChart = new ArrayList<CT_ScatterChart>();
	public List<CT_PieChart> pieChart = new ArrayList<CT_PieChart>(); // piechart
	public List<CT_Pie3DChart> pie3DChart = new ArrayList<CT_Pie3DChart>();
	public List<CT_DoughnutChart> doughnutChart = new ArrayList<CT_DoughnutChart>();
	public List<CT_BarChart> barChart = new ArrayList<CT_BarChart>();
	public List<CT_Bar3DChart> bar3DChart = new ArrayList<CT_Bar3DChart>();
	public List<CT_OfPieChart> ofPieChart = new ArrayList<CT_OfPieChart>();
	public List<CT_SurfaceChart> surfaceChart = new ArrayList<CT_SurfaceChart>();
	public List<CT_Surface3DChart> surface3DChart = new ArrayList<CT_Surface3DChart>();
	public List<CT_BubbleChart> bubbleChart = new ArrayList<CT_BubbleChart>();
	/**
	 * Axis records grouped by axis type, in document order within each type; nothing here links
	 * axes to the chart groups above.
	 */
	public List<CT_ValAx> valAx = new ArrayList<CT_ValAx>();
	public List<CT_CatAx> catAx = new ArrayList<CT_CatAx>();
	public List<CT_DateAx> dateAx = new ArrayList<CT_DateAx>();
	public List<CT_SerAx> serAx = new ArrayList<CT_SerAx>();
	/**
	 * Single optional children that stay null until their element is seen and are replaced if it
	 * appears again.
	 */
	public CT_DTable dTable;
	public CT_ShapeProperties spPr;
	public CT_ExtensionList extLst;

	/**
	 * Compares the child name exactly and case-sensitively against each known element, so a
	 * differently cased name falls through to the exception.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("layout".equals(elementName)) {
			layout = new CT_Layout();
			return layout;
		} else if ("areaChart".equals(elementName)) {
			CT_AreaChart a = new CT_AreaChart();
			areaChart.add(a);
			return a;
		} else if ("area3DChart".equals(elementName)) {
			CT_Area3DChart a = new CT_Area3DChart();
			area3DChart.add(a);
			return a;
		} else if ("lineChart".equals(elementName)) {
			CT_LineChart l = new CT_LineChart();
			lineChart.add(l);
			return l;
		} else if ("line3DChart".equals(elementName)) {
			CT_Line3DChart l = new CT_Line3DChart();
			line3DChart.add(l);
			return l;
		} else if ("stockChart".equals(elementName)) {
			CT_StockChart s = new CT_StockChart();
			stockChart.add(s);
			return s;
		} else if ("radarChart".equals(elementName)) {
			CT_RadarChart r = new CT_RadarChart();
			radarChart.add(r);
			return r;
		} else if ("scatterChart".equals(elementName)) {
			CT_ScatterChart s = new CT_ScatterChart();
			scatterChart.add(s);
			return s;
		} else if ("pieChart".equals(elementName)) {
			CT_PieChart p = new CT_PieChart();
			pieChart.add(p);
			return p;
		} else if ("pie3DChart".equals(elementName)) {
			CT_Pie3DChart p = new CT_Pie3DChart();
			pie3DChart.add(p);
			return p;
		} else if ("doughnutChart".equals(elementName)) {
			CT_DoughnutChart d = new CT_DoughnutChart();
			doughnutChart.add(d);
			return d;
		} else if ("barChart".equals(elementName)) {
			CT_BarChart b = new CT_BarChart();
			barChart.add(b);
			return b;
		} else if ("bar3DChart".equals(elementName)) {
			CT_Bar3DChart b = new CT_Bar3DChart();
			bar3DChart.add(b);
			return b;
		} else if ("ofPieChart".equals(elementName)) {
			CT_OfPieChart o = new CT_OfPieChart();
			ofPieChart.add(o);
			return o;
		} else if ("surfaceChart".equals(elementName)) {
			CT_SurfaceChart s = new CT_SurfaceChart();
			surfaceChart.add(s);
			return s;
		} else if ("surface3DChart".equals(elementName)) {
			CT_Surface3DChart s = new CT_Surface3DChart();
			surface3DChart.add(s);
			return s;
		} else if ("bubbleChart".equals(elementName)) {
			CT_BubbleChart b = new CT_BubbleChart();
			bubbleChart.add(b);
			return b;
		} else if ("valAx".equals(elementName)) {
			CT_ValAx v = new CT_ValAx();
			valAx.add(v);
			return v;
		} else if ("catAx".equals(elementName)) {
			CT_CatAx c = new CT_CatAx();
			catAx.add(c);
			return c;
		} else if ("dateAx".equals(elementName)) {
			CT_DateAx d = new CT_DateAx();
			dateAx.add(d);
			return d;
		} else if ("serAx".equals(elementName)) {
			CT_SerAx s = new CT_SerAx();
			serAx.add(s);
			return s;
		} else if ("dTable".equals(elementName)) {
			dTable = new CT_DTable();
			return dTable;
		} else if ("spPr".equals(elementName)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		} else if ("extLst".equals(elementName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// Reached only when no branch matched; the unchecked exception propagates to the caller
		// rather than skipping the element.
		throw new RuntimeException("Element 'CT_PlotArea' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}

}
