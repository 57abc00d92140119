/*
 * Wraps a POI row and caches one HSSFCell wrapper per column, so getCell, createCell and iteration
 * give back the same instance while POI keeps the same cell object. A wrapper is rebuilt only when
 * a different POI cell object now sits at that column. Size, height, hidden and style calls pass
 * straight to POI, and the row style is resolved through the workbook's style cache.
 */
package com.lanrobex.sdk.view.poi.hssf.usermodel;

import com.lanrobex.sdk.view.poi.ss.usermodel.Cell;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A sheet row, backed by Apache POI's; iterates over its defined cells.
 */
public class HSSFRow implements Iterable<Cell> {

    final org.apache.poi.hssf.usermodel.HSSFRow row;
    private final HSSFSheet sheet;
    /**
     * Keyed by column index; entries are replaced but never removed, and are created only on first
     * access.
     */
    private final Map<Integer, HSSFCell> cells = new HashMap<Integer, HSSFCell>();

    HSSFRow(HSSFSheet sheet, org.apache.poi.hssf.usermodel.HSSFRow row) {
        this.sheet = sheet;
        this.row = row;
    }

    HSSFSheet getSheet() {
        return sheet;
    }

    private HSSFCell wrap(org.apache.poi.hssf.usermodel.HSSFCell c) {
        if (c == null) {
            return null;
        }
        HSSFCell w = cells.get(c.getColumnIndex());
        // Identity check: if POI now holds a new cell object at this column, the stale wrapper
        // would still point at the old one, so a fresh wrapper replaces it in the map.
        if (w == null || w.cell != c) {
            w = new HSSFCell(this, c);
            cells.put(c.getColumnIndex(), w);
        }
        return w;
    }

    public HSSFCell getCell(int column) {
        return wrap(row.getCell(column));
    }

    public HSSFCell createCell(int column) {
        return wrap(row.createCell(column));
    }

    public int getRowNum() {
        return row.getRowNum();
    }

    /** One past the last defined cell, or -1 for a row without cells. */
    public short getLastCellNum() {
        return row.getLastCellNum();
    }

    public boolean getZeroHeight() {
        return row.getZeroHeight();
    }

    public void setZeroHeight(boolean zeroHeight) {
        row.setZeroHeight(zeroHeight);
    }

    /** Height in twips. */
    public short getHeight() {
        return row.getHeight();
    }

    public void setHeight(short height) {
        row.setHeight(height);
    }

    public float getHeightInPoints() {
        return row.getHeightInPoints();
    }

    public void setHeightInPoints(float height) {
        row.setHeightInPoints(height);
    }

    /** The row's own format, or null when it has none. */
    public HSSFCellStyle getRowStyle() {
        org.apache.poi.hssf.usermodel.HSSFCellStyle s = row.getRowStyle();
        // Looks the style up by its index in the workbook cache, so callers get the same
        // HSSFCellStyle instance that getCellStyleAt hands out rather than a new wrapper each
        // time.
        return s == null ? null : sheet.getWorkbook().getCellStyleAt(s.getIndex());
    }

    public void setRowStyle(HSSFCellStyle style) {
        row.setRowStyle(style.style);
    }

    @Override
    public Iterator<Cell> iterator() {
        final Iterator<org.apache.poi.ss.usermodel.Cell> it = row.cellIterator();
        return new Iterator<Cell>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Cell next() {
                // POI's HSSF row yields HSSFCell objects, so the cast holds; wrapping through the
                // cache keeps iterated cells identical to those from getCell.
                return wrap((org.apache.poi.hssf.usermodel.HSSFCell) it.next());
            }
        };
    }
}
