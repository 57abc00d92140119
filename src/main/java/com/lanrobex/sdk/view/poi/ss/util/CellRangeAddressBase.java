package com.lanrobex.sdk.view.poi.ss.util;

/**
 * A rectangular block of cells, rows and columns 0-based and inclusive.
 */
public abstract class CellRangeAddressBase {

    private int firstRow;
    private int firstCol;
    private int lastRow;
    private int lastCol;

    /**
     * Arguments go rows first, then columns, not corner by corner.
     */
    protected CellRangeAddressBase(int firstRow, int lastRow, int firstCol, int lastCol) {
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
    }

    public final int getFirstRow() {
        return firstRow;
    }

    public final int getLastRow() {
        return lastRow;
    }

    public final int getFirstColumn() {
        return firstCol;
    }

    public final int getLastColumn() {
        return lastCol;
    }

    /** Whether the range spans whole columns (every row of an .xls sheet). */
    public boolean isFullColumnRange() {
        // 0xffff (65535) is the last row index of a 65536-row sheet.
        return firstRow == 0 && lastRow == 0xffff;
    }

    /** Whether the range spans whole rows (every column of an .xls sheet). */
    public boolean isFullRowRange() {
        return firstCol == 0 && lastCol == 0xff;
    }

    public boolean isInRange(int rowInd, int colInd) {
        // Both ends are inclusive. A range whose first value exceeds its last contains nothing.
        return firstRow <= rowInd && rowInd <= lastRow && firstCol <= colInd && colInd <= lastCol;
    }
}
