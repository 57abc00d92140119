/*
 * Lays out and labels a 3D vertical chart grid whose value axis always tops out at 100 with a step
 * of 20, and whose labels are whole numbers followed by a percent sign. calcRanges merges the X
 * extent of every non-null series, replaces the Y range, then runs the base layout steps in a
 * fixed order. Drawing gives each drawer the whole series list through its 100 variant. In area
 * mode, drawFunctions makes two passes, every draw1100 call before any draw100 call, going last to
 * first while m_bReverseDraw stays true.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelGridAdd100Base3DV extends ExcelGridBase3DV
{

	public ExcelGridAdd100Base3DV(HSSFWorkbook workbook)
	{
		super(workbook);

		// Setting m_bReverseDraw true makes drawFunctions visit the series from the last index
		// down to 0.
		m_AddV = false;
		m_bReverseDraw = true;
	}


	@Override
	public void calcRanges()
	{

		// These are zeroed first, so a null or all-null series list leaves a 0..0 range.
		m_maxY = 0.0;
		m_minY = 0.0;
		m_maxX = 0.0;
		m_minX = 0.0;
		if (m_functions == null) return;

		boolean valuesExist = false;
		FunctionBase function;
		for (int i = 0; i < m_functions.size(); i++)
		{
			function = m_functions.get(i);
			if (function != null)
			{
				// The first non-null series seeds all four range fields; later series only widen
				// the X extent, since the Y values are overwritten after the loop anyway.
				if (valuesExist)
				{
					if (m_minX > function.minX())
						m_minX = function.minX();

					if (m_maxX < function.maxX())
						m_maxX = function.maxX();
				}
				else
				{
					// first values
					m_minX = function.minX();
					m_maxX = function.maxX();

					m_minY = function.minY();
					m_maxY = function.maxY();

					valuesExist = true;
				}
			}
		}

		// The Y range ignores series data: the bottom comes from getMinY100, and the top and step
		// are fixed.
		m_minY = getMinY100();
		m_maxY = 100.0;
		m_stepY = 20.0;

		// These steps run only after all four range fields and the step are set.
		initBounds();

		minYCorrection();

		initPageSize();

		initDrawersWidths();
	}

	/**
	 * Divides m_z by three for any positive height; zero or negative heights leave it unchanged.
	 */
	void CalcZ(int height) {
		if (height > 0) {
			m_z /= 3.0f;
		}
	}

	@Override
	protected void drawFunction(
			FunctionDrawerBase drawer, BaseDrawer canvas) {
		if (drawer != null)
			drawer.draw100(canvas, m_functions);
	}

	@Override
	protected void drawFunctions(BaseDrawer canvas) {
		if (m_bArea3DDraw)
		{
			if (m_functions != null)
			{
				int count = m_functions.size();
				
				// Both passes go in the same direction, and only AreaDrawer3D drawers take part in
				// this mode.
				if (m_bReverseDraw)
				{
					for (int i = count - 1; i >= 0 ; i--)
					{
					    FunctionBase function = m_functions.get(i);
						if (function != null)
						{
							FunctionDrawerBase drawer = function.drawer();
							if (drawer != null && drawer instanceof AreaDrawer3D)
								((AreaDrawer3D)drawer).draw1100(canvas, m_functions);
						}
					}
					
				    for (int i = count - 1; i >= 0 ; i--)
				    {
					    FunctionBase function = m_functions.get(i);
				    	if (function != null)
				    	{
				    		FunctionDrawerBase drawer = function.drawer();
				    		if (drawer != null && drawer instanceof AreaDrawer3D)
				    			((AreaDrawer3D)drawer).draw100(canvas, m_functions);
				    	}
				   	}
				}
				else
				{   
					for (int i = 0; i < count ; i++)
					{
					    FunctionBase function = m_functions.get(i);
						if (function != null)
						{
							FunctionDrawerBase drawer = function.drawer();
							if (drawer != null && drawer instanceof AreaDrawer3D)
								((AreaDrawer3D)drawer).draw1100(canvas, m_functions);
						}
					}
					
				    for (int i = 0; i < count; i++)
				    {
					    FunctionBase function = m_functions.get(i);
				    	if (function != null)
				    	{
				    		FunctionDrawerBase drawer = function.drawer();
				    		if (drawer != null && drawer instanceof AreaDrawer3D)
				    			((AreaDrawer3D)drawer).draw100(canvas, m_functions);
				    	}
				   	}
				}
			}
		}
		else
		  super.drawFunctions(canvas);
	}

	@Override
	public String getValue(double y)
	{
		// The value is truncated toward zero before the sign is appended, so 37.9 gives "37%" and
		// -2.5 gives "-2%".
		return new StringBuilder(Integer.toString((int)y)).append(
		"%").toString();
	}

}
