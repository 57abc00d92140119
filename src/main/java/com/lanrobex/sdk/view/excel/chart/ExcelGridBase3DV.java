/*
 * Vertical 3D grid that turns axis values into text through a workbook number format, chosen by
 * index or given as a custom string. For index 0xFFFF the base grid's text is used instead.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormat;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormatter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import java.text.Format;

public class ExcelGridBase3DV extends GridBase3DV
{

HSSFDataFormatter m_dataFormatter = new HSSFDataFormatter();

protected HSSFWorkbook m_workbook;
protected String m_format;

protected int m_formatIndex = 0;

public ExcelGridBase3DV(HSSFWorkbook workbook)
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
        // When the formatter returns no Format, the label is the plain double text, for example
        // "3.0".
        if (m_formatIndex != 0xFFFF)
{
        Format fmt = m_dataFormatter.getFormat(value, m_formatIndex, m_format);
            if (fmt != null)
                {
result =  fmt.format(new Double(value));
            }
            else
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

            // The index is cast to short for the lookup; 0xFFFF never reaches this point and is
            // stored as "General".
            if (m_formatIndex != 0xFFFF)
            {
            m_format = format.getFormat((short)m_formatIndex);
        }
        else
            m_format = "General";
    }

public void setFormat( String  formatStr )
    {
    // A non-null string resets the index to 0; null changes nothing.
    if (formatStr != null)
        {
            m_formatIndex = 0;
            m_format = (formatStr);
        }
    }


}
