/*
 * Vertical grid that labels axis values through a workbook number format. The format is picked by
 * index through setFormat(int) or set as a string, then read back in getValue through the shared
 * HSSFDataFormatter.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormat;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormatter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import java.text.Format;

public class ExcelGridBaseV extends GridBaseV
{

    HSSFDataFormatter m_dataFormatter = new HSSFDataFormatter();

    protected HSSFWorkbook m_workbook;
    protected String    m_format;

    protected int m_formatIndex = 0;

    public ExcelGridBaseV(HSSFWorkbook workbook)
    {
        m_workbook = workbook;
    }

    public HSSFDataFormatter getDataFormatter()
    {
        return m_dataFormatter;
    }

    public String getValue(double value)
    {
        String result;
        // For index 0xFFFF the base grid's text is used; otherwise a null Format from the
        // formatter falls back to String.valueOf, for example "12.0".
        if (m_formatIndex != 0xFFFF)
        {
            Format fmt = m_dataFormatter.getFormat(value, m_formatIndex, m_format);

            if (fmt != null)
            {
                result = fmt.format(new Double(value));
            } else
                result = String.valueOf(value);

        }
        else
            result = super.getValue(value);

        return result;
    }


    public void setFormat(int formatIndex)
    {
        m_formatIndex = formatIndex;

        HSSFDataFormat format = new HSSFDataFormat(m_workbook.getWorkbook());

        if (m_formatIndex != 0xFFFF)
        {
            m_format = format.getFormat((short)m_formatIndex);
        }
        else
            m_format = "General";
    }

    public void setFormat( String  formatStr )
    {
        // Unlike the index setter, this keeps m_formatIndex, so an index of 0xFFFF still routes
        // getValue to the base grid.
        if (formatStr != null)
        {
            m_format = formatStr;
        }
    }
}
