/*
 * Flat chart grid whose calcRanges takes the widest X extent and lowest Y minimum over the
 * non-null series and adds their maxima into the Y top. It then lets getMinY and calcStepY settle
 * the axis before the base layout steps run. Each drawer receives the whole series list, and the
 * series are drawn last to first.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelGridAddBase extends ExcelGridBase
{
    public ExcelGridAddBase(HSSFWorkbook workbook)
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
                // The first non-null series seeds all four fields instead of being compared
                // against the zeroed start values.
                if (valuesExist)
                {
                    if (m_minX > function.minX())
                        m_minX = function.minX();

                    if (m_maxX < function.maxX())
                        m_maxX = function.maxX();

                    if (m_minY > function.minY())
                        m_minY = function.minY();

                    // Maxima are added rather than compared, so series with maxima 5, 3 and 4 give
                    // a top of 12.
                    m_maxY += function.maxY();
                }
                else {
                    m_minX = function.minX();
                    m_maxX = function.maxX();

                    m_minY = function.minY();
                    m_maxY = function.maxY();

                    valuesExist = true;
                }
            }
        }
        // The loop's lowest minimum is discarded here in favour of getMinY.
        m_minY = getMinY();
        calcStepY();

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
            drawer.draw(canvas, m_functions);
    }

}
