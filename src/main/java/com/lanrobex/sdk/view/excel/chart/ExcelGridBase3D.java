/*
 * 3D grid that formats axis labels from a workbook number format index or a custom format string.
 * setFormat and getValue share both values and the same HSSFDataFormatter.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormat;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormatter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import java.text.Format;

public class ExcelGridBase3D extends GridBase3D
{

HSSFDataFormatter m_dataFormatter = new HSSFDataFormatter();

protected HSSFWorkbook m_workbook;
protected String    m_format;

protected int m_formatIndex = 0;

public ExcelGridBase3D(HSSFWorkbook workbook)
    {
m_workbook = workbook;
}

public HSSFDataFormatter getDataFormatter()
{
    return m_dataFormatter;
}

public String getValue(double value)
    {
        // Index 0xFFFF defers to the 3D base grid; any other index goes to the formatter, which
        // falls back to the plain double text when it returns no Format.
        if (m_formatIndex != 0xFFFF)
        {
            Format fmt = m_dataFormatter.getFormat(value, m_formatIndex, m_format);
            if (fmt != null)
                {
                return fmt.format(new Double(value));
            }
            else
                return String.valueOf(value);
        }
            return super.getValue(value);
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
    // A null string leaves both the index and the current format unchanged; a non-null one resets
    // the index to 0.
    if (formatStr != null)
        {
            m_formatIndex = 0;
            m_format = new String(formatStr);
        }
    }


}
