package com.lanrobex.sdk.view.excel.view;

/**
 * A block of cells, rows and columns 0-based and inclusive.
 */
public class TableRange {
	public int firstRow;
	public int lastRow;
	public int firstColumn;
	public int lastColumn;

	/**
	 * Leaves all four bounds at 0, which is the single top-left cell.
	 */
	public TableRange() {
	}

	public TableRange(int firstRow, int lastRow, int firstColumn, int lastColumn) {
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
	}
}
