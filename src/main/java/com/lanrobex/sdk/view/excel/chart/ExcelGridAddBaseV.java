/*
 * Flat vertical grid whose calcRanges widens X over the non-null series, keeps the smallest Y
 * minimum and sums the Y maxima. getMinY and calcStepY then finish the axis ahead of the base
 * layout steps. The series are drawn last to first, with each drawer receiving the full list.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelGridAddBaseV extends ExcelGridBaseV
{

    public ExcelGridAddBaseV(HSSFWorkbook workbook)
    {
        super(workbook);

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

        for (int i = 0; i < m_functions.size(); i ++)
{
            function = (FunctionBase)m_functions.get(i);
            if (function != null)
{
                // The first non-null series seeds all fields, so a negative first maximum is kept
                // in the sum rather than starting from 0.
                if (valuesExist)
{
                    if (m_minX > function.minX())
            m_minX = function.minX();

                    if (m_maxX < function.maxX())
            m_maxX = function.maxX();

                    if (m_minY > function.minY())
            m_minY = function.minY();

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
        // getMinY replaces the minimum found in the loop.
        m_minY = getMinY();
        calcStepY();

        initBounds();

        minYCorrection();

        initPageSize();

        initDrawersWidths();
}

    protected void drawFunction(FunctionDrawerBase drawer, BaseDrawer canvas)
{

        if (drawer != null)
{
            drawer.draw(canvas, m_functions);
        }


}


}
