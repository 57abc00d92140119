/*
 * 3D grid for 100% stacked charts, with the same fixed 0 to 100 Y range as the 2D version. When
 * area 3D drawing is switched on, as ExcelChart does for stacked 3D area charts, drawFunctions
 * makes two passes over the AreaDrawer3D drawers only: first draw1100 for every one, then draw100.
 * Without that flag it draws through the base class.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelGridAdd100Base3D extends ExcelGridBase3D {

	public ExcelGridAdd100Base3D(HSSFWorkbook workbook) {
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
	protected void drawFunctions(BaseDrawer graphic) {
		if (this.m_bArea3DDraw) {
			assert(graphic != null);
			if (m_functions == null)
				return;
			int num = m_functions.size();
			// In reverse mode the last series is drawn first in both passes; ExcelChart clears
			// this flag for stacked area charts, so they draw in series order.
			if (this.m_bReverseDraw) {
				for (int i = num - 1; i >= 0; i--)
				{
					FunctionBase func = m_functions.get(i);
					if (func != null)
					{
						FunctionDrawerBase drawer = func.drawer();
						if (drawer != null)
						{
							if (drawer instanceof AreaDrawer3D)
								((AreaDrawer3D)drawer).draw1100(graphic, m_functions);
						}
					}
				}
				for (int i = num - 1; i >= 0; i--)
				{
					FunctionBase func = m_functions.get(i);
					if (func != null)
					{
						FunctionDrawerBase drawer = func.drawer();
						if (drawer != null)
						{
							if (drawer instanceof AreaDrawer3D)
								((AreaDrawer3D)drawer).draw100(graphic, m_functions);
						}
					}
				}
			}
			else
			{
				for (int i = 0; i < num; i++)
				{
					FunctionBase func = m_functions.get(i);
					if (func != null)
					{
						FunctionDrawerBase drawer = func.drawer();
						if (drawer != null)
						{
							if (drawer instanceof AreaDrawer3D)
								((AreaDrawer3D)drawer).draw1100(graphic, m_functions);
						}
					}
				}
				for (int i = 0; i < num; i++)
				{
					FunctionBase func = m_functions.get(i);
					if (func != null)
					{
						FunctionDrawerBase drawer = func.drawer();
						if (drawer != null)
						{
							if (drawer instanceof AreaDrawer3D)
								((AreaDrawer3D)drawer).draw100(graphic, m_functions);
						}
					}
				}
			}
		}
		else 
			super.drawFunctions(graphic);
		
	}
	
	
	
	
	@Override
	void calcZ(int num) {
		// With more than one function the depth m_z is cut to a third, so 30 becomes 10; zero or
		// one function leaves it as it is.
		if (num <= 1)
			return;
		m_z /=3;
	}

	@Override
	public String getValue(double value) {
		// Truncates toward zero before adding the sign, so -2.5 is shown as "-2%".
		String num =  Integer.toString((int)(value));
		StringBuilder builder = new StringBuilder(num);
		builder.append('%');
		return builder.toString();
	}

}
