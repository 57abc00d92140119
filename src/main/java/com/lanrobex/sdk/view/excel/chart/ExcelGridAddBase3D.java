/*
 * 3D chart grid whose calcRanges widens X over the non-null series, keeps the smallest Y minimum
 * and sums the Y maxima before getMinY, calcStepY and the base layout steps run in that order.
 * Drawers get the full series list through draw. In area mode, AreaDrawer3D drawers are called in
 * two passes, draw1 for all, then draw for all, from last to first while m_bReverseDraw is true.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelGridAddBase3D extends ExcelGridBase3D
{

	public ExcelGridAddBase3D(HSSFWorkbook workbook)
	{
		super(workbook);
		m_bReverseDraw = true;
	}

	@Override
	public void calcRanges()
	{
		// The chained assignment zeroes all four fields, so a null or all-null series list leaves
		// a 0..0 range.
		m_minX = m_maxX = m_minY = m_maxY = 0;

		if (m_functions == null) return;

		FunctionBase function;
		boolean valuesExist = false;
		int count = m_functions.size();
		
		for (int i = 0; i < count; i ++)
		{
			function = m_functions.get(i);
			if (function != null)
			{
				if (valuesExist)
				{
					if (m_minX > function.minX())
						m_minX = function.minX();

					if (m_maxX < function.maxX())
						m_maxX = function.maxX();

					if (m_minY > function.minY())
						m_minY = function.minY();

					// The Y top is the sum of series maxima: maxima 10, 20 and 5 give 35, while
					// minY keeps the smallest minimum.
					m_maxY += function.maxY();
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
		m_minY = getMinY();
		calcStepY();
		initBounds();
		minYCorrection();
		initPageSize();
		initDrawersWidths();
	}

	@Override
	void calcZ(int height) {
		// Only heights of 2 or more shrink m_z to a third; 0 and 1 leave it as it is.
		if (height > 1) 
			m_z /= 3.0f;
	}

	@Override
	protected void drawFunction(
			FunctionDrawerBase drawer, BaseDrawer canvas)
	{
		if (drawer != null)
			drawer.draw(canvas, m_functions);
	}

	@Override
	protected void drawFunctions(BaseDrawer canvas)
	{
		if (m_bArea3DDraw) 
		{
			// With assertions enabled, a null canvas fails here; otherwise it is passed on to the
			// drawers.
			assert(canvas != null);
			if (m_functions != null)
			{
				int count = m_functions.size();
				// Each series' draw1 runs before any series' draw, so the second pass always
				// follows the complete first pass.
				if (m_bReverseDraw)
				{
					for (int i = count - 1; i >= 0 ; i--)
					{
					    FunctionBase function = (FunctionBase) m_functions.get(i);
						if (function != null)
						{
							FunctionDrawerBase drawer = function.drawer();
							if (drawer != null && drawer instanceof AreaDrawer3D)
								((AreaDrawer3D)drawer).draw1(canvas, m_functions);
						}
					}
					
					for (int i = count - 1; i >= 0 ; i--)
					{
					    FunctionBase function = (FunctionBase) m_functions.get(i);
						if (function != null)
						{
							FunctionDrawerBase drawer = function.drawer();
							if (drawer != null && drawer instanceof AreaDrawer3D)
								((AreaDrawer3D)drawer).draw(canvas, m_functions);
						}
				   }
				}
				else
				{   
					for (int i = 0; i < count ; i++)
					{
					    FunctionBase function = (FunctionBase) m_functions.get(i);
						if (function != null)
						{
							FunctionDrawerBase drawer = function.drawer();
							if (drawer != null && drawer instanceof AreaDrawer3D)
								((AreaDrawer3D)drawer).draw1(canvas, m_functions);
						}
					}
					
					for (int i = 0; i < count; i++)
					{
					    FunctionBase function = (FunctionBase) m_functions.get(i);
						if (function != null)
						{
							FunctionDrawerBase drawer = function.drawer();
							if (drawer != null && drawer instanceof AreaDrawer3D)
								((AreaDrawer3D)drawer).draw(canvas, m_functions);
						}
				   }
				}
			}
		}
		else
		  super.drawFunctions(canvas);
	}

}
