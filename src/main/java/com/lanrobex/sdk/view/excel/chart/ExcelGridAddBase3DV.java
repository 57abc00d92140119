/*
 * 3D vertical chart grid that sums the Y maxima of its non-null series into the axis top while
 * widening X over them. getMinY and calcStepY then finish the Y axis, and initBounds,
 * minYCorrection, initPageSize and initDrawersWidths follow in that order. Drawing hands every
 * drawer the full series list. In area mode, AreaDrawer3D drawers run draw1 in one pass and draw
 * in a second, from the last series to the first while m_bReverseDraw remains true.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelGridAddBase3DV extends ExcelGridBase3DV
{

    public ExcelGridAddBase3DV(HSSFWorkbook workbook)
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

        // The first series sets the X range; minY never rises above 0 (getMinY replaces it
        // below), and maxY is a plain sum starting at 0.
        for (int i = 0; i < m_functions.size(); i ++)
            {
            function = (FunctionBase)m_functions.get(i);
            if (function != null)
                {
                    // The !valuesExist test lets the first non-null series set X outright, folding
                    // the seeding and widening cases into one branch.
                    if (!valuesExist || m_minX > function.minX())
                        m_minX = function.minX();

                    if (!valuesExist || m_maxX < function.maxX())
                        m_maxX = function.maxX();

                    if (m_minY > function.minY())
                        m_minY = function.minY();

                    // With maxima 4, 6 and 2 the sum is 12; a series whose maxY is below 0 lowers
                    // the top.
                    m_maxY += function.maxY();
                    valuesExist = true;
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
        // Heights of 1 or less leave m_z unchanged; larger ones divide it by three.
        if (height <= 1) return;

        m_z /= 3.0f;
    }

    /**
     * Every drawer gets the full series list rather than just its own series.
     */
    protected void drawFunction(FunctionDrawerBase drawer, BaseDrawer canvas)
{

        if (drawer != null)
{
            drawer.draw(canvas, m_functions);
        }


}

    protected void drawFunctions(BaseDrawer canvas)
{

        if (m_bArea3DDraw)
{
            if (m_functions != null)
{
                int count = m_functions.size();
                // Both passes go in the same direction: all draw1 calls, then all draw calls;
                // other drawer types are skipped in this mode.
                if (m_bReverseDraw)
{
                    for (int i = count - 1; i >= 0 ; i -- )
{
                        FunctionBase function = (FunctionBase)m_functions.get(i);
                        if (function != null)
{
                            FunctionDrawerBase drawer = function.drawer();
                            if (drawer != null && drawer instanceof AreaDrawer3D)
            ((AreaDrawer3D)drawer).draw1(canvas, m_functions);
        }
        }

                    for (int i = count - 1; i >= 0 ; i -- )
{
                        FunctionBase function = (FunctionBase)m_functions.get(i);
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
                    for (int i = 0; i < count ; i ++ )
{
                        FunctionBase function = (FunctionBase)m_functions.get(i);
                        if (function != null)
{
                            FunctionDrawerBase drawer = function.drawer();
                            if (drawer != null && drawer instanceof AreaDrawer3D)
{
            ((AreaDrawer3D)drawer).draw1(canvas, m_functions);
        }
        }
                    }

                    for (int i = 0; i < count; i ++ )
{
                        FunctionBase function = (FunctionBase)m_functions.get(i);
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
