/*
 * Loads one chart series from workbook cells into the values, categories and colors kept by
 * FunctionBase. init reads the values first, then the category labels, then the per-point colors.
 * Each part resolves the series' sheet, maps it through the workbook's extern-sheet lookup in xls
 * mode, and walks the referenced cell range into a flat array. When a reference is invalid, the
 * sheet cannot be read or the range is malformed, it falls back to the static values or categories
 * stored in the series and chart records. setXls and setFormatter must be called before init to
 * take effect.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormatter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDateUtil;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRichTextString;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRow;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelFunction extends FunctionBase {

	/**
	 * When left null, numeric category cells yield null labels.
	 */
	protected HSSFDataFormatter m_dataFormatter = null;
	
	/**
	 * Defaults to true, so series sheet indices go through GetSheetIndexFromEXTERNSHEETREC unless
	 * setXls(false) is called.
	 */
	protected boolean m_xls = true;
	public final static int BORDER_SIZE = 1;
	
	/**
	 * Formula cells are judged by their cached result type. Strings give their text and booleans
	 * give "TRUE" or "FALSE". Numbers go through the formatter as a date or number string. Every
	 * other type, a null rich string, or a missing formatter falls out of the switch and returns
	 * null.
	 */
	protected String getCategoryString(HSSFCell cell) {
		if (cell != null)
		{
			int type = cell.getCellType();
			if (type == HSSFCell.CELL_TYPE_FORMULA)
				type = cell.getCachedFormulaResultType();
			
			
			switch (type) {
			case HSSFCell.CELL_TYPE_STRING: {
				
				
				HSSFRichTextString str = cell.getRichStringCellValue();
				if (str != null)
					return str.getString();
				break;
				 
			}
			case HSSFCell.CELL_TYPE_BOOLEAN: {
				boolean value = cell.getBooleanCellValue();
				return value == false ? "FALSE" : "TRUE";
			}
			case HSSFCell.CELL_TYPE_NUMERIC: {
				
				if (m_dataFormatter != null)
				{
					if (HSSFDateUtil.isCellDateFormatted(cell) == false) {
						return m_dataFormatter.getFormattedNumberString(cell);
					}
					else 
					{
						return m_dataFormatter.getFormattedDateString(cell);
							
					}
				}
			}
			}
			
		} 
		
	
		return null;
	}
	/**
	 * initValues runs first; its static fallback also fills categories with index labels, which
	 * initCategories then builds afresh.
	 */
	public void init(HSSFWorkbook workbook, HSSFChart2 chart, HSSFChart2Seies seria, int sheetIndex) {
		initValues(workbook, seria, sheetIndex);
		initCategories(workbook, chart, seria, sheetIndex);
		initColors(seria);
	}
	
	
	
	protected void initCategories(HSSFWorkbook workbook, HSSFChart2 chart,
			HSSFChart2Seies seria, int sheetIndex) {
		if (workbook == null || seria == null)
			return;
		// When the series has no valid category reference, the labels come from the chart's stored
		// category values.
		if (seria.isCatValid() != false)
		{
			int sheetIdx = sheetIndex;
			// Unlike initValues, a negative extern-sheet result here falls back to the caller's
			// sheetIndex.
			if (seria.getCatSheet() >= 0)
			{
				sheetIdx = seria.getCatSheet();
				if (m_xls)
					sheetIdx = workbook.GetSheetIndexFromEXTERNSHEETREC(sheetIdx);
				if (sheetIdx < 0)
					sheetIdx = sheetIndex;
			}	
			HSSFSheet sheet = workbook.getSheetAt(sheetIdx);
					
			if (sheet == null)
				return;
			
			int toprow = seria.getCatTopCell();
			int leftcol = seria.getCatLeftCell();
			int rightcol = seria.getCatRightCell();
			int bottomrow = seria.getCatBottomCell();
					
			// These are inclusive bounds; for example, a range from row 0 to row 4 in a single
			// column gives width 1, height 5 and 5 categories.
			int width = rightcol - leftcol + 1;
			int height = bottomrow - toprow + 1;
			if (!isValidRange(toprow, bottomrow, leftcol, rightcol)) {
				initStaticCategories(workbook, chart, seria);
				return;
			}
					
			int num = width * height;		
			createCategoriesArray(num);
					
			// For a single row, curElement advances by height, which is 1, per column, so the slot
			// is the column offset; for example, columns 1 to 4 fill slots 0 to 3.
			if (height <= 1)
			{
				int curElement = 0;
				for (int col = leftcol; col <= rightcol; col++, curElement+=height) {
					for (int row = toprow; row <= bottomrow; row++)
					{
						HSSFRow rec = sheet.getRow(row);
						if (rec != null) {
							HSSFCell cell = rec.getCell(col);
							// A missing row or cell leaves its slot as createCategoriesArray made
							// it.
							if (cell == null)
								continue;
							String str = getCategoryString(cell);	
							setCategory(row - toprow + curElement, str);
						}
					}
				}
			}
			else
			{
				int curElement = 0;
				// Rows are stored one after another, so the slot is (row - toprow) * width + (col
				// - leftcol); in a 2-by-3 range, the second row's third cell lands in slot 5.
				for (int row = toprow; row <= bottomrow; row++,curElement+=width )
				{
					for (int col = leftcol; col <= rightcol; col++)
					{
						HSSFRow rec = sheet.getRow(row);
						if (rec != null) {
							HSSFCell cell = rec.getCell(col);
							if (cell == null)
								continue;
							String str = getCategoryString(cell);	
							setCategory(col - leftcol + curElement, str);
						}
					}
				}
			}
		}
		else
			initStaticCategories(workbook, chart, seria);
	}

	
	
	/**
	 * m_colors is reset to null first, so a series with no colors leaves no array; a null series
	 * keeps the previous colors.
	 */
	protected void initColors(HSSFChart2Seies seria) {
		int num = 0;
		if (seria != null) {
			m_colors = null;
			num = seria.getColorsCount();
			if (num > 0)
				m_colors = new int[num];
			
		} else
			return;
		for (int i = 0; i < num; i++)
		{
			m_colors[i] = seria.getColor(i);
		}
	}

	
	/**
	 * The label count follows the series' stored value count, and each label is fetched from the
	 * chart by position.
	 */
	protected void initStaticCategories(HSSFWorkbook workbook, HSSFChart2 chart, HSSFChart2Seies seria) {
		int num = 0;
		if (workbook == null || seria == null)
			return;
		
		num = seria.getValuesNum();
		createCategoriesArray(num);
		for (int i = 0; i < num; i++)
		{
			String str = chart.getCategoryValue(i, workbook);
			setCategory(i, str);
		}
	
	}
	
	/**
	 * Copies the series' stored values and labels each point with its index; for example, with 4
	 * values the categories are "0" to "3" and X runs from 0 to 4.
	 */
	protected void initStaticValues(HSSFChart2Seies seria) {
		int num = 0;
		if (seria != null)
		{
			num = seria.getValuesNum();
			createValuesArray(num);
			createCategoriesArray(num);
			this.m_color = seria.getColor();
			
			setName(seria.getName());
		} 
		for (int i = 0; i < num; i++)
		{
			setValue(i, seria.getValue(i));
			setCategory(i,"" + i);
		}
		
		m_minX = 0;
		m_maxX = num;
	}
	
	
	protected void initValues(HSSFWorkbook workbook, HSSFChart2Seies seria, int defSheetIdx) {
		if (workbook == null || seria == null)
			return;
		
		if (seria.isValueValid() != false)
		{
			// In xls mode a negative extern-sheet result keeps the raw series index rather than
			// the default; only a negative series index falls back to defSheetIdx.
			int sheetIdx = seria.getValueSheet();
			if (sheetIdx >= 0) {
				if (m_xls) {
					int idx = workbook.GetSheetIndexFromEXTERNSHEETREC(sheetIdx);
					if (idx >= 0)
						sheetIdx = idx;
				}
				if (sheetIdx < 0)
					sheetIdx = defSheetIdx;
			}
			else
				sheetIdx = defSheetIdx;
			
			
			HSSFSheet sheet = null;
			// A failure to fetch the sheet switches to the static values stored in the series.
			try {
				sheet = workbook.getSheetAt(sheetIdx);
			} catch (Exception e) {
				e.printStackTrace();
				initStaticValues(seria);
				return;
			}				
			if (sheet == null)
				return;
			
			int toprow = seria.getValueTopCell();
			int leftcol = seria.getValueLeftCell();
			int rightcol = seria.getValueRightCell();
			int bottomrow = seria.getValueBottomCell();
			
			
			int height = (bottomrow - toprow) + 1;
			int width = (rightcol - leftcol) + 1;
			if (!isValidRange(toprow, bottomrow, leftcol, rightcol)) {
				initStaticValues(seria);
				return;
			}
			int num = height * width;		
			createValuesArray(num);
			
			// Color and name are set only after the range passes validation; the static fallback
			// sets them itself.
			this.m_color = seria.getColor();
			setName(seria.getName());
			
			if (height <= 1)
			{
				int curElement = 0;
				// single row: walk column by column
				for (int col = leftcol; col <= rightcol; col++, curElement+=height)
					for (int row = toprow; row <= bottomrow; row++)
				{
					HSSFRow rec = sheet.getRow(row);
					if (rec != null) {
						HSSFCell cell = rec.getCell(col);
						if (cell == null)
							continue;
						// Blank cells are skipped and keep their slot as created, while a cell
						// whose numeric read throws stores 0.
						if (cell.getCellType() == HSSFCell.CELL_TYPE_BLANK)
							continue;
				
						try {
							double value = cell.getNumericCellValue();
							setValue(row - toprow + curElement, value);
						} catch (Throwable e) {
							e.printStackTrace();
							setValue(row - toprow + curElement, 0);
						}
					}
				}
				// The X range starts at the first column; for example, columns 1 to 4 give num 4,
				// so minX is 1 and maxX is 5.
				m_minX = leftcol;
				m_maxX = m_minX + num;
			}
			else
			{
				// several rows: walk row by row
				int curElement = 0;
				for (int row = toprow; row <= bottomrow; row++, curElement+=width)
					for (int col = leftcol; col <= rightcol; col++)
				{
					HSSFRow rec = sheet.getRow(row);
					if (rec != null) {
						HSSFCell cell = rec.getCell(col);
						if (cell == null)
							continue;
						if (cell.getCellType() == HSSFCell.CELL_TYPE_BLANK)
							continue;
				
						try {
							double value = cell.getNumericCellValue();
							setValue(col - leftcol + curElement, value);
						} catch (Throwable e) {
							e.printStackTrace();
							setValue(col - leftcol + curElement, 0);
						}
					}
				}
				// The X range starts at the top row; for example, rows 2 to 3 with width 3 give
				// num 6, so minX is 2 and maxX is 8.
				m_minX = toprow;
				m_maxX = m_minX + num;

			}
		}
		else
		{
			initStaticValues(seria);
		}
	}
	
	
	public void setFormatter(HSSFDataFormatter formatter) {
		m_dataFormatter = formatter;
	}

	public void setXls(boolean xls) {
		this.m_xls = xls;
	}

	/**
	 * Uses long arithmetic so the size checks cannot overflow. It rejects inverted ranges, such as
	 * top 5 with bottom 3, which gives -1 rows, and any area whose cell count would not fit the
	 * int used for the array size.
	 */
	private static boolean isValidRange(int toprow, int bottomrow, int leftcol, int rightcol) {
		long rows = (long) bottomrow - toprow + 1;
		long cols = (long) rightcol - leftcol + 1;
		return rows > 0 && cols > 0 && rows <= Integer.MAX_VALUE / cols;
	}

}
