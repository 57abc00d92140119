package com.lanrobex.sdk.view.poi.hssf.usermodel;

import org.apache.poi.ss.usermodel.DataFormatter;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats cell values as the spreadsheet shows them, with Apache POI's formatter.
 */
public class HSSFDataFormatter {

    private final DataFormatter formatter = new DataFormatter();

    /** The cell's number (for a formula, its cached result) as its number format shows it. */
    private String formatNumber(HSSFCell cell) {
        org.apache.poi.hssf.usermodel.HSSFCellStyle style = cell.cell.getCellStyle();
        return formatter.formatRawCellContents(cell.cell.getNumericCellValue(), style.getDataFormat(),
                style.getDataFormatString());
    }

    /**
     * Dates need no separate path, because the date format string already drives the output.
     */
    public String getFormattedDateString(HSSFCell cell) {
        return formatNumber(cell);
    }

    public String getFormattedNumberString(HSSFCell cell) {
        return formatNumber(cell);
    }

    /** A Format that writes numbers with the given number format (index and format string). */
    public Format getFormat(double cellValue, final int formatIndex, final String formatString) {
        return new Format() {
            @Override
            public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
                // obj must be a Number; anything else throws ClassCastException.
                double v = ((Number) obj).doubleValue();
                return toAppendTo.append(formatter.formatRawCellContents(v, formatIndex, formatString));
            }

            @Override
            public Object parseObject(String source, ParsePosition pos) {
                // Formatting only; parsing always yields null.
                return null;
            }
        };
    }
}
