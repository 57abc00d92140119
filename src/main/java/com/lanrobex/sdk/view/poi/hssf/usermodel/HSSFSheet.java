/*
 * Wraps a POI sheet and caches one HSSFRow wrapper per row number, the same way rows cache cells.
 * Beside POI it keeps a per-cell merge lookup, filled at construction and rebuilt only by
 * InitMerges, so regions added with addMergedRegionWithoutInit are invisible to getMergeAt until
 * InitMerges runs again. lastColumnNum is valid only after fixSheetSize. The drawing patriarch is
 * fetched lazily from POI, and charts and the chart-sheet flag live only in this wrapper.
 */
package com.lanrobex.sdk.view.poi.hssf.usermodel;

import com.lanrobex.sdk.view.excel.chart.HSSFChart2;
import com.lanrobex.sdk.view.poi.hssf.util.CellRangeAddress;
import com.lanrobex.sdk.view.poi.hssf.util.PaneInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A worksheet, backed by Apache POI's, plus what the viewer keeps beside it: the merge lookup, the charts and
 * the drawing layer.
 */
public class HSSFSheet implements Iterable<HSSFRow> {

    final org.apache.poi.hssf.usermodel.HSSFSheet sheet;
    private final HSSFWorkbook workbook;
    private final Map<Integer, HSSFRow> rows = new HashMap<Integer, HSSFRow>();
    /**
     * Every cell of a merged region maps to the same range object, so a 3-row by 4-column region
     * adds 12 entries; where regions overlap, the one read later wins.
     */
    private final Map<Long, CellRangeAddress> merges = new HashMap<Long, CellRangeAddress>();
    private final ArrayList<HSSFChart2> charts = new ArrayList<HSSFChart2>();
    private HSSFPatriarch patriarch;
    private boolean chartSheet;
    /**
     * Stays -1 until fixSheetSize runs, and remains -1 for a sheet without cells.
     */
    private int lastColumnNum = -1;
    private String id;

    HSSFSheet(HSSFWorkbook workbook, org.apache.poi.hssf.usermodel.HSSFSheet sheet) {
        this.workbook = workbook;
        this.sheet = sheet;
        // Filled here so getMergeAt answers correctly for a freshly read sheet without a separate
        // call.
        InitMerges();
    }

    /** The relationship id the sheet's part has in an xlsx package. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public HSSFWorkbook getWorkbook() {
        return workbook;
    }

    private HSSFRow wrap(org.apache.poi.hssf.usermodel.HSSFRow r) {
        if (r == null) {
            return null;
        }
        HSSFRow w = rows.get(r.getRowNum());
        // A row number now backed by a different POI row object gets a new wrapper, so callers
        // never see a wrapper over a discarded row.
        if (w == null || w.row != r) {
            w = new HSSFRow(this, r);
            rows.put(r.getRowNum(), w);
        }
        return w;
    }

    public HSSFRow getRow(int index) {
        return wrap(sheet.getRow(index));
    }

    public HSSFRow createRow(int index) {
        return wrap(sheet.createRow(index));
    }

    public int getFirstRowNum() {
        return sheet.getFirstRowNum();
    }

    public int getLastRowNum() {
        return sheet.getLastRowNum();
    }

    /** Index of the last column holding a cell in any row, as computed by fixSheetSize(). */
    public int getLastColumnNum() {
        return lastColumnNum;
    }

    /** Recomputes the sheet's extent from its rows. */
    public void fixSheetSize() {
        int last = -1;
        for (org.apache.poi.ss.usermodel.Row r : sheet) {
            // getLastCellNum is one past the last cell, so subtracting 1 gives its index; a row
            // without cells gives -1 - 1 = -2, which max ignores. Rows with last cell nums 3 and 5
            // give 4.
            last = Math.max(last, r.getLastCellNum() - 1);
        }
        lastColumnNum = last;
    }

    /** Rebuilds the lookup behind HSSFCell.GetMerge() from the sheet's merged regions. */
    public void InitMerges() {
        // Cleared first so regions POI no longer reports leave no stale entries.
        merges.clear();
        for (org.apache.poi.ss.util.CellRangeAddress r : sheet.getMergedRegions()) {
            // Converted to the viewer's range type with no sheet set, so get_sheet on it returns
            // -1.
            CellRangeAddress m = new CellRangeAddress(r.getFirstRow(), r.getLastRow(), r.getFirstColumn(),
                    r.getLastColumn());
            for (int row = m.getFirstRow(); row <= m.getLastRow(); row++) {
                for (int col = m.getFirstColumn(); col <= m.getLastColumn(); col++) {
                    merges.put(key(row, col), m);
                }
            }
        }
    }

    private static long key(int row, int col) {
        // Row goes in the high 32 bits and column in the low 32; the mask stops a negative column
        // from sign-extending over the row bits. Row 2, column 3 gives 0x0000000200000003.
        return ((long) row << 32) | (col & 0xffffffffL);
    }

    /**
     * Returns null for a cell that lies in no merged region.
     */
    CellRangeAddress getMergeAt(int row, int col) {
        return merges.get(key(row, col));
    }

    /** Adds a merged region; the lookup is updated only by the next InitMerges(). */
    public void addMergedRegionWithoutInit(CellRangeAddress region) {
        // POI's unsafe variant skips its overlap and array-formula checks, so overlapping regions
        // are accepted as given.
        sheet.addMergedRegionUnsafe(new org.apache.poi.ss.util.CellRangeAddress(region.getFirstRow(),
                region.getLastRow(), region.getFirstColumn(), region.getLastColumn()));
    }

    /** Width in 1/256 of a character; a hidden column counts as 0 unless includeHidden. */
    public int getColumnWidth(int column, boolean includeHidden) {
        // A hidden column reports width 0 so layout collapses it, unless the caller asks for the
        // stored width.
        if (!includeHidden && sheet.isColumnHidden(column)) {
            return 0;
        }
        return sheet.getColumnWidth(column);
    }

    public int getColumnWidth(int column) {
        return getColumnWidth(column, false);
    }

    public void setColumnWidth(int column, int width) {
        sheet.setColumnWidth(column, width);
    }

    public void setDefaultColumnWidth(int width) {
        sheet.setDefaultColumnWidth(width);
    }

    /** Default row height in twips. */
    public short getDefaultRowHeight() {
        return sheet.getDefaultRowHeight();
    }

    public void setDefaultRowHeightInPoints(float height) {
        sheet.setDefaultRowHeightInPoints(height);
    }

    public boolean isColumnHidden(int column) {
        return sheet.isColumnHidden(column);
    }

    public boolean isRowHidden(int row) {
        // A row POI never created counts as visible; only an existing row with zero height is
        // hidden.
        org.apache.poi.hssf.usermodel.HSSFRow r = sheet.getRow(row);
        return r != null && r.getZeroHeight();
    }

    public void setGridVisible(boolean visible) {
        sheet.setDisplayGridlines(visible);
    }

    public void setGridsPrinted(boolean printed) {
        sheet.setGridsPrinted(printed);
    }

    public void createFreezePane(int colSplit, int rowSplit, int leftmostColumn, int topRow) {
        sheet.createFreezePane(colSplit, rowSplit, leftmostColumn, topRow);
    }

    /** The split or freeze of the sheet's window, or null when it has none. */
    public PaneInformation getPaneInformation() {
        org.apache.poi.ss.util.PaneInformation p = sheet.getPaneInformation();
        // Copies POI's pane data into the viewer's own type.
        return p == null ? null
                : new PaneInformation(p.getVerticalSplitPosition(), p.getHorizontalSplitPosition(), p.isFreezePane());
    }

    public boolean isChartSheet() {
        return chartSheet;
    }

    public void setChartSheet(boolean chartSheet) {
        this.chartSheet = chartSheet;
    }

    public void addChart(HSSFChart2 chart) {
        charts.add(chart);
    }

    public HSSFChart2 getChart(int index) {
        return charts.get(index);
    }

    public ArrayList<HSSFChart2> getCharts() {
        // Returns the live list, so changes made through it change this sheet's charts.
        return charts;
    }

    public int getChartsCount() {
        return charts.size();
    }

    /** The sheet's drawing layer, or null when it has no drawings. */
    public HSSFPatriarch getDrawingPatriarch() {
        // Only a non-null answer is cached, so a sheet without drawings asks POI again on each
        // call.
        if (patriarch == null) {
            org.apache.poi.hssf.usermodel.HSSFPatriarch p = sheet.getDrawingPatriarch();
            if (p != null) {
                patriarch = HSSFPatriarch.from(p);
            }
        }
        return patriarch;
    }

    public HSSFPatriarch createDrawingPatriarch() {
        // Checks POI first so an existing drawing layer is reused; otherwise the new patriarch is
        // built from the workbook alone, not from POI's sheet.
        if (getDrawingPatriarch() == null) {
            patriarch = new HSSFPatriarch(workbook);
        }
        return patriarch;
    }

    @Override
    public Iterator<HSSFRow> iterator() {
        final Iterator<org.apache.poi.ss.usermodel.Row> it = sheet.rowIterator();
        return new Iterator<HSSFRow>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public HSSFRow next() {
                // Goes through wrap so iterated rows are the same instances getRow returns.
                return wrap((org.apache.poi.hssf.usermodel.HSSFRow) it.next());
            }
        };
    }
}
