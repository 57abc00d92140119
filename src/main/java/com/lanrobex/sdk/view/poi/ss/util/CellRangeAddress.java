/*
 * Adds a parser that delegates to POI and returns the hssf subclass, so a parsed range can later
 * carry a sheet index, which starts at -1.
 */
package com.lanrobex.sdk.view.poi.ss.util;

public class CellRangeAddress extends CellRangeAddressBase {

    public CellRangeAddress(int firstRow, int lastRow, int firstCol, int lastCol) {
        super(firstRow, lastRow, firstCol, lastCol);
    }

    /** Parses an area reference such as "A1:C3" (or a single cell "B2"). */
    public static com.lanrobex.sdk.view.poi.hssf.util.CellRangeAddress valueOf(String ref) {
        // POI throws on malformed text; TextToRange catches that and returns null.
        org.apache.poi.ss.util.CellRangeAddress r = org.apache.poi.ss.util.CellRangeAddress.valueOf(ref);
        return new com.lanrobex.sdk.view.poi.hssf.util.CellRangeAddress(r.getFirstRow(), r.getLastRow(),
                r.getFirstColumn(), r.getLastColumn());
    }
}
