/*
 * Builds a drawable chart from a workbook chart record and the cells it points to. The public init
 * stores the workbook and default sheet index, then the private init runs in order: it resolves a
 * value number format, builds a grid class matching the chart type and its 3D and stacked flags,
 * copies colors, and wraps each series in an ExcelFunction with a drawer chosen by type. Every
 * function and drawer shares the one m_grid, which calcRanges sizes once all functions are added.
 * changeChart reruns the same build, so a successful init must come first.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCellStyle;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormatter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRow;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFStyleGetter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelChart extends Chart {
	
	/**
	 * Format index handed to the grids; 0xFFFF means no format, which getValueFormatIndex returns
	 * whenever it cannot find one.
	 */
	protected int m_formatIndex = 0xFFFF;
	protected HSSFWorkbook m_workbook = null;
	protected int m_sheetIndex; 
	
	private void init(HSSFChart2 chart) {
		// Must run before createGrid, which passes m_formatIndex to the new grid's setFormat.
		m_formatIndex = getValueFormatIndex(m_workbook, chart, m_sheetIndex);
		setTitle(chart.getTitle());
		// Replaces m_grid, so it has to precede the series loop, which adds functions to the grid
		// and reads its auto colors and formatter.
		createGrid(chart);
		
		m_backColor = chart.getChartBackColor();
		m_textColor = chart.getTextColor();
		
		
		m_titleColor = chart.getTitleColor();
		m_titleFill = chart.getTitleFillColor();
		
		short type = chart.getType();
		
		// type 5 is the area chart
		if (type != 5)
			m_grid.setPointedXGrid(false);
		else 
			m_grid.setPointedXGrid(true);

		
		
		int cnt = chart.getSeriesCount();
		// Types 2, 4 and 6 seed the automatic palette with 1, every other type with 0; the loop
		// below reads that palette by series position.
		if (type == 2 ||
			type == 4 ||
			type == 6)
			m_grid.initAutocolors(1);
		else
			m_grid.initAutocolors(0);
		
		// Null series are skipped, but i still advances, so an auto color stays tied to the series
		// position rather than to the count of functions added.
		for (int i = 0; i < cnt; i++)
		{
			HSSFChart2Seies seria = chart.getSeria(i);
			if (seria != null)
			{
				ExcelFunction func = new ExcelFunction();
				func.setXls(chart.isXls());
				// getDataFormatter casts m_grid by chart type, which only works because createGrid
				// just built the grid class for this same chart.
				func.setFormatter(getDataFormatter(chart));
				func.init(m_workbook, chart, seria, m_sheetIndex);
				
				// When the series has no automatic area color this yields its area color;
				// otherwise the grid's palette color for index i is used instead.
				int color  = getFuntionColor(m_workbook, seria);
				if (seria.isAreaAutoColor() == false) {
					
					func.setColor(color);
				} else {
					
					func.setColor(m_grid.getAutoColor(i));
				}
				
				FunctionDrawerBase drawer = createDrawer(type, seria, chart.is3D());
				func.setDrawer(drawer);
				
				
				
				m_grid.addFunction(func);
			}
		}
		
		// Runs after every function is added so the axis ranges span all series.
		m_grid.calcRanges();
		
		// Stacked area charts draw series in forward order; in 3D they also switch on area 3D
		// drawing, which sends the 100% 3D grid through its two-pass AreaDrawer3D path.
		if (type == 5 && chart.isStacked()) {
			m_grid.setReverseDraw(false);
			if (chart.is3D())
				m_grid.setArea3DDraw(true);
			
		}
	
	}

	/**
	 * Returns null for a null series; otherwise type 0 gives a line drawer with markers per
	 * series, 1 to 3 a pie, 4 a vertical bar, 5 an area, and 6 or any other type a bar, each in
	 * its 3D form when is3d is set. For example, type 4 with is3d true yields BarDrawer3DV. Every
	 * drawer is tied to m_grid.
	 */
	protected FunctionDrawerBase createDrawer(int chartType, HSSFChart2Seies seria, boolean is3d) {
		FunctionDrawerBase drawer = null;
		if (seria != null)
		{
		switch (chartType) {
		case 0: {
			drawer = new LineDrawer();
			if (seria.isMarked() == false)
				((LineDrawer)drawer).setMark(false);
			else
				((LineDrawer)drawer).setMark(true);

			break;
		}
		case 1:
		case 2:
		case 3:
			if (is3d == false)
				drawer = new PieDrawer();
			else
				drawer = new PieDrawer3D();
			break;
		case 4:
			if (is3d == false)
				drawer = new BarDrawerV();
			else
				drawer = new BarDrawer3DV();
			break;
		
		case 6:
			if (is3d == false)
				drawer = new BarDrawer();
			else
				drawer = new BarDrawer3D();
			break;

		case 5:
			if (is3d == false)
				drawer = new AreaDrawer();
			else
				drawer = new AreaDrawer3D();
			break;
		
		default:

			if (is3d == false)
				drawer = new BarDrawer();
			else
				drawer = new BarDrawer3D();
			break;
		}
		
		
			drawer.setGrid(m_grid);
		}
		return drawer;
	}
	
	
	/**
	 * Type 3 gets a pie grid, takes its title from the first series name when that is non-empty,
	 * and clears both axis titles. Type 4 gets vertical grids and every other type horizontal
	 * ones. Within each family, an unstacked chart gets the base grid, a stacked one the Add grid,
	 * and a 100% stacked one the Add100 grid, each in 3D form when the chart is 3D.
	 */
	protected void createGrid(HSSFChart2 chart) {

		short type = chart.getType();
		// type 3 uses the pie grid, type 4 the vertical bar grids
		if (type == 3)
		{
			m_grid = new ExcelGridPie(m_workbook);
			((ExcelGridPie)m_grid).setFormat(chart.getYAxisFormat());
			
			
			HSSFChart2Seies seria = chart.getSeria(0);
			if (seria != null) {
				
				String str = seria.getName();
				if (str != null && str.length() > 0)
					setTitle(str);
			}
			setTitleX("");
			setTitleY("");
			
		}
		else
		if (type != 4) {
			if (chart.is3D() == false) {
				if (chart.isStacked() == false)
					m_grid = new ExcelGridBase(m_workbook);
				else
				if (chart.isStacked100() == false)
					m_grid = new ExcelGridAddBase(m_workbook);
				else
					m_grid = new ExcelGridAdd100Base(m_workbook);
				
				((ExcelGridBase)m_grid).setFormat(m_formatIndex);
			} 
			else {
				if (chart.isStacked() == false)
					m_grid = new ExcelGridBase3D(m_workbook);
				else
				if (chart.isStacked100() == false)
					m_grid = new ExcelGridAddBase3D(m_workbook);
				else
					m_grid = new ExcelGridAdd100Base3D(m_workbook);
				
				((ExcelGridBase3D)m_grid).setFormat(m_formatIndex);
			}
			
			setTitleX(chart.getTitleX());
			setTitleY(chart.getTitleY());
			
			// Works on a copy so m_bounds keeps the full chart area. For example, with bounds 0 to
			// 400 tall, a title space of 30 and a legend space of 50, the grid gets 30 to 350.
			Rect bounds = new Rect(m_bounds);
			bounds.top += getTitleSpace();
			bounds.bottom -= getLegendSpace();
			m_grid.setBounds(bounds);
			
			m_grid.setColor(chart.getGridBackColor());
			m_grid.setLinesColor(chart.getLinesColor());
			m_grid.setTextColor(chart.getTextColor());

		} else {
			if (chart.is3D() == false) {
				if (chart.isStacked() == false)
					m_grid = new ExcelGridBaseV(m_workbook);
				else
				if (chart.isStacked100() == false)
					m_grid = new ExcelGridAddBaseV(m_workbook);
				else
					m_grid = new ExcelGridAdd100BaseV(m_workbook);
				((ExcelGridBaseV)m_grid).setFormat(m_formatIndex);
			}
			else {
				if (chart.isStacked() == false)
					m_grid = new ExcelGridBase3DV(m_workbook);
				else
				if (chart.isStacked100() == false)
					m_grid = new ExcelGridAddBase3DV(m_workbook);
				else
					m_grid = new ExcelGridAdd100Base3DV(m_workbook);
				((ExcelGridBase3DV)m_grid).setFormat(m_formatIndex);
			}
			setTitleX(chart.getTitleX());
			setTitleY(chart.getTitleY());

		}
	
	
		
	}
	
	
	/**
	 * Mirrors createGrid's branching; the stacked grids are reached through their base class
	 * casts, as ExcelGridAdd100Base extends ExcelGridBase. A grid built for a different chart than
	 * the one passed here would raise ClassCastException.
	 */
	public HSSFDataFormatter getDataFormatter(HSSFChart2 chart) {
		if (chart.getType() != 3)
		{
			if (chart.getType() != 4) {
				if (chart.is3D() == false) {
					return ((ExcelGridBase)m_grid).getDataFormatter();

				} 
				else {
					return ((ExcelGridBase3D)m_grid).getDataFormatter();
				}
			} else {
				if (chart.is3D() == false) {
					return ((ExcelGridBaseV)m_grid).getDataFormatter();

				} else
					return ((ExcelGridBase3DV)m_grid).getDataFormatter();
			}
		}
		else
		{
			return ((ExcelGridPie)m_grid).getDataFormatter();
		}
	}
	
	/**
	 * Picks the series' plain color when its area color is automatic, and its explicit area color
	 * otherwise.
	 */
	protected int getFuntionColor(HSSFWorkbook workbook, HSSFChart2Seies seria) {
		
		if (seria.isAreaAutoColor() != false) 
			return seria.getColor();
		else
			return seria.getAreaColor();
		
	}
	
	
	/**
	 * Returns the explicit Y-axis format, else the data format of the first value cell; 0xffff,
	 * the "no format" value used throughout this class, when neither is available.
	 */
	protected int getValueFormatIndex(HSSFWorkbook workbook, HSSFChart2 chart, int defSheetIndex) {
	
		if (workbook == null || chart == null)
			return 0xffff;
		if (chart.getYAxisFormat() != 0xffff)
			return chart.getYAxisFormat();
		
		HSSFChart2Seies seria = chart.getSeria(0);
		if (seria == null)
			return 0xffff;
		
		// Starts from the caller's sheet and switches to the series' value sheet when that is
		// non-negative; in xls mode the workbook's extern-sheet lookup supplies the index, and a
		// negative result falls back to the default.
		int sheetIndex = defSheetIndex;
		if (seria.getValueSheet() >= 0)
		{
			sheetIndex = seria.getValueSheet();
			if (chart.isXls())
				sheetIndex = workbook.GetSheetIndexFromEXTERNSHEETREC(0xffff);
			
			if (sheetIndex < 0)
				sheetIndex = defSheetIndex;
		}
		
		HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		if (sheet == null)
			return 0xffff;
				
		// Only the top-left value cell is consulted; the rest of the range is assumed to share its
		// format.
		int toprow = seria.getValueTopCell();
		int leftcol = seria.getValueLeftCell();
				
		HSSFRow row = sheet.getRow(toprow);
		if (row == null)
			return 0xffff;
		HSSFCell cell = row.getCell(leftcol);
		if (cell == null)
			return 0xffff;
				
		int type = cell.getCellType();
		HSSFCellStyle cellStyle = cell.getCellStyle();
		// A non-blank cell with a style yields that style's data format; blank cells and unstyled
		// cells end at 0xffff.
		if (type != HSSFCell.CELL_TYPE_BLANK)
		{
			if (cellStyle != null)
				return HSSFStyleGetter.getDataFormat(cellStyle);
		}
		else
		{
			HSSFStyleGetter.getDataFormat(cellStyle);
		}
	
		
		return 0xffff;

	
	
	}
	
	

	
	

	
	/**
	 * A null chart or workbook returns early and leaves the object unchanged; otherwise the
	 * workbook and sheet index are kept for later changeChart calls.
	 */
	public void init(HSSFWorkbook workbook, HSSFChart2 chart, int sheetIndex) {
		if (chart == null || workbook == null)
			return;
		m_workbook = workbook;
		m_sheetIndex = sheetIndex;
		
		init(chart);
	}
	
	/**
	 * Rebuilds the grid and functions from scratch for the new chart; this does nothing until init
	 * has stored a workbook.
	 */
	public void changeChart(HSSFChart2 chart) {

		if (chart != null && m_workbook != null)
		{
			init(chart);
		}
	}
	
	
}
