/*
 * Grid that formats axis values with a workbook number format, held both as an index and as a
 * format string. setFormat fills these, and getValue reads them through the shared
 * HSSFDataFormatter.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormat;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormatter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import java.text.Format;

public class ExcelGridBase extends GridBase
{

protected HSSFWorkbook m_workbook;
protected String m_format;

protected int m_formatIndex = 0;

HSSFDataFormatter m_dataFormatter = new HSSFDataFormatter();

    public ExcelGridBase(HSSFWorkbook workbook)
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
        // 0xFFFF marks the absence of a workbook format: labels then come from the base grid, and
        // setFormat stores "General".
        if (m_formatIndex != 0xFFFF)
{
            Format fmt = m_dataFormatter.getFormat(value, m_formatIndex, m_format);
            if (fmt != null)
{
result = fmt.format(new Double(value));
}
else
{
// When the formatter offers no Format, the raw double text is used, for example "2.5".
result = String.valueOf(value);
}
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
            m_format = new String(format.getFormat((short)m_formatIndex));
        }
else
m_format = new String("General");
}

public void setFormat(String formatStr)
    {
        // A null string clears the format but leaves the index as it was.
        m_format = null;
        if (formatStr != null)
{
            m_formatIndex = 0;
            m_format = new String(formatStr);
        }
	}


}
