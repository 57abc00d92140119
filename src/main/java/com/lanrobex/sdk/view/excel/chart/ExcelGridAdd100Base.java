/*
 * Grid for 100% stacked 2D charts. Its Y axis is fixed to end at 100 with a step of 10, its X
 * range spans every function's range, and each drawer paints with draw100 over all the functions.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelGridAdd100Base extends ExcelGridBase {

	public ExcelGridAdd100Base(HSSFWorkbook workbook) {
		super(workbook);
		m_AddV = false;
		
		m_bReverseDraw = true;
	}
	
	@Override
	public void calcRanges() {
		
		m_maxY = 0;
		m_minY = 0;
		
		m_maxX = 0;
		m_minX = 0;
		
		
		if (m_functions == null)
			return;
		boolean valuesExist = false;
		// valuesExist lets the first non-null function set both X bounds instead of being compared
		// against the reset zeros.
		for (int i = 0; i < m_functions.size(); i++)
		{
			FunctionBase func = m_functions.get(i);
			if (func != null)
			{
				if (!valuesExist || m_minX > func.minX())
					m_minX = func.minX();
				if (!valuesExist || m_maxX < func.maxX())
					m_maxX = func.maxX();
				valuesExist = true;
			}
		}
		
		
		m_minY = getMinY100();
		m_maxY = 100;
		
		m_stepY = 10;
		
		initBounds(); 
		minYCorrection();
		
		initPageSize();
		initDrawersWidths();

		
	}	
	@Override
	protected void drawFunction(FunctionDrawerBase drawer, BaseDrawer graphic) {
		if (drawer != null)
			drawer.draw100(graphic, m_functions);
	}
	
	
	@Override
	public String getValue(double value) {
		// Truncates toward zero before adding the sign, so 37.8 is shown as "37%".
		String num =  Integer.toString((int)(value));
		StringBuilder builder = new StringBuilder(num);
		builder.append('%');
		return builder.toString();
	}

}
