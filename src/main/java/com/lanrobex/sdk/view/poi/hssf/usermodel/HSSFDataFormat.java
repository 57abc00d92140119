package com.lanrobex.sdk.view.poi.hssf.usermodel;

import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.FormatRecord;
import org.apache.poi.ss.usermodel.BuiltinFormats;

/**
 * The number formats of a workbook: the built-in ones plus those the file defines.
 */
public class HSSFDataFormat {

    private final InternalWorkbook workbook;

    public HSSFDataFormat(InternalWorkbook workbook) {
        this.workbook = workbook;
    }

    /** The format string for an index, or null if there is none. */
    public String getFormat(short index) {
        // A file-defined format wins over a built-in one with the same index.
        for (FormatRecord r : workbook.getFormats()) {
            if (r.getIndexCode() == index) {
                return r.getFormatString();
            }
        }
        // Falls back to the built-in table; an index neither defines gives null.
        return BuiltinFormats.getBuiltinFormat(index);
    }

    /** Defines the format string for the given index (as a file's numFmt entry does). */
    public void addFormat(int index, String format) {
        // Appends without checking for the index, so getFormat keeps returning the first match.
        workbook.getFormats().add(new FormatRecord(index, format));
    }
}
