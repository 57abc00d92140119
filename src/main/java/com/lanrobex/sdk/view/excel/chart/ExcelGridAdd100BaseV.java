/*
 * Flat vertical chart grid that spans the X extent of its series but fixes the value axis top at
 * 100 with a step of 20. It labels values as truncated whole percents and hands every drawer the
 * full series list through draw100.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelGridAdd100BaseV extends  ExcelGridBaseV
{
	public ExcelGridAdd100BaseV(HSSFWorkbook workbook)
	{
		super(workbook);

		m_AddV = false;
		m_bReverseDraw = true;
	}

	@Override
	public void calcRanges() 
	{
		m_maxY = 0.0;
		m_minY = 0.0;
		m_maxX = 0.0;
		m_minX = 0.0;
		if (m_functions == null) return;

		FunctionBase function;
		boolean valuesExist = false;
		int count = m_functions.size();
		
		for (int i = 0; i < count; i ++)
		{
			function = m_functions.get(i);
			if (function != null)
			{
				// Only the first non-null series sets Y, and that is replaced right after the
				// loop; later series just widen X.
				if (valuesExist)
				{
					if (m_minX > function.minX())
						m_minX = function.minX();

					if (m_maxX < function.maxX())
						m_maxX = function.maxX();
				}
				else 
				{
					m_minX = function.minX();
					m_maxX = function.maxX();

					m_minY = function.minY();
					m_maxY = function.maxY();

					valuesExist = true;
				}
			}
		}
		m_minY = getMinY100();
		m_maxY = 100;
		m_stepY = 20;

		initBounds();

		minYCorrection();

		initPageSize();

		initDrawersWidths();
	}

	@Override
	protected void drawFunction(
			FunctionDrawerBase drawer, BaseDrawer canvas)
	{
		if (drawer != null)
			drawer.draw100(canvas, m_functions);
	}

	public String getValue(double y)
	{
		// The (int) cast drops the fraction, so 99.6 becomes "99%".
		return new StringBuilder(Integer.toString((int)y)).append(
		"%").toString();
	}


}
