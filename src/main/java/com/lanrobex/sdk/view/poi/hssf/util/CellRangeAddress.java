package com.lanrobex.sdk.view.poi.hssf.util;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

/**
 * A cell range that may also name the sheet it lies on (-1 when it names none).
 */
public class CellRangeAddress extends com.lanrobex.sdk.view.poi.ss.util.CellRangeAddress {

    private int sheet = -1;

    public CellRangeAddress(int firstRow, int lastRow, int firstCol, int lastCol) {
        super(firstRow, lastRow, firstCol, lastCol);
    }

    public int get_sheet() {
        return sheet;
    }

    public void set_sheet(int sheet) {
        this.sheet = sheet;
    }

    /**
     * Parses a range such as "Sheet1!$A$1:$A$5"; the sheet part, if any, is looked up in the workbook. Returns
     * null when the text is not a range.
     */
    public static CellRangeAddress TextToRange(String text, HSSFWorkbook workbook) {
        if (text == null || text.length() == 0) {
            return null;
        }
        String sheetName = null;
        String area = text;
        // lastIndexOf keeps a '!' inside a quoted sheet name as part of the name.
        int pling = text.lastIndexOf('!');
        if (pling >= 0) {
            sheetName = text.substring(0, pling);
            if (sheetName.length() > 1 && sheetName.charAt(0) == '\'') {
                // Strips the outer quotes and undoes doubled quotes, so "'It''s'!A1" gives the
                // name It's.
                sheetName = sheetName.substring(1, sheetName.length() - 1).replace("''", "'");
            }
            area = text.substring(pling + 1);
        }
        CellRangeAddress result;
        try {
            // '$' markers don't change the area, so they are dropped. Any parse failure yields
            // null.
            result = valueOf(area.replace("$", ""));
        } catch (RuntimeException e) {
            return null;
        }
        if (sheetName != null && workbook != null) {
            // The name must match exactly. An unknown sheet gives -1, the same as naming no sheet.
            result.set_sheet(workbook.getSheetsName().indexOf(sheetName));
        }
        return result;
    }
}
