/*
 * Formats pie-chart values with a workbook number format. setFormat(int) looks up the format
 * string by its index in the workbook, and setFormat(String) takes a string directly. getValue
 * then passes the value, index and string to the data formatter, or defers to the base class when
 * the index is 0xFFFF.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormat;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormatter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import java.text.Format;

public class ExcelGridPie extends GridBasePie {
	protected HSSFWorkbook m_workbook;
    protected String m_format;
	protected int m_formatIndex = 0;
    HSSFDataFormatter m_dataFormatter = new HSSFDataFormatter();

	public ExcelGridPie(HSSFWorkbook c) {
		m_workbook = c;
	}

    public HSSFDataFormatter getDataFormatter() {
        return m_dataFormatter;
    }

	@Override
	public String getValue(double y) {
		if (m_formatIndex != 0xFFFF) {
			Format f = m_dataFormatter.getFormat(y, m_formatIndex,
					m_format);
			if (f != null) {
				return f.format(new Double(y));
			}
			// When the formatter yields no Format, the raw double text is returned, so 2.5 gives
			// "2.5".
			return String.valueOf(y);
		}
		return super.getValue(y);
	}

	/**
	 * set the number format by its index in the workbook; 0xFFFF selects
	 * "General"
	 * 
	 * @param formatIndex
	 */
	public void setFormat(int formatIndex) {
		m_formatIndex = formatIndex;

		HSSFDataFormat dataFormat = new HSSFDataFormat(m_workbook.getWorkbook());
		if (m_formatIndex != 0xFFFF) {
			m_format = new String(dataFormat.getFormat((short) m_formatIndex));
		} else {
			m_format = new String("General");
		}
	}

	public void setFormat(String format) {
		m_format = null;

		if (format != null) {
			// Resetting the index to 0 keeps getValue off the 0xFFFF fallback, so this string
			// reaches the formatter.
			m_formatIndex = 0;
			m_format = new String(format);
		}
	}
}
