/*
 * Implements the sheet interface for a sheet with no content. It has no rows, cells, drawers or
 * freeze panes, every cell reports blank, copy text is empty, and sizes are fixed defaults.
 * Setters are ignored, so getters keep returning the same values after any resize.
 */
package com.lanrobex.sdk.view.excel.view;

import com.lanrobex.sdk.view.excel.drawer.CellDrawer;
import com.lanrobex.sdk.view.excel.util.UnitsConverter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRow;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;

/**
 * Пустой лист.
 * 
 */
public class EmptySheet implements TableSheetInterface {

	/**
	 * These sizes are returned for every column and row, whatever the index or separator flag.
	 */
	final public static int DEFAULT_COLUMN_WIDTH = 500;
	final public static int DEFAULT_ROW_HEIGHT = 150;


	@Override
	public boolean hasFreez() {
		return false;
	}

	@Override
	public int freezRows() {
		return 0;
	}

	@Override
	public int freezCols() {
		return 0;
	}

	@Override
	public boolean drawGrid() {
		return false;
	}

	/**
	 * Returns null for any coordinates, as getRowAt, getCellDrawer and getSheet also do, so
	 * callers must check for null before dereferencing.
	 */
	@Override
	public HSSFCell getCellAt(int y, int x) {
		return null;
	}

	@Override
	public HSSFRow getRowAt(int y) {
		return null;
	}

	@Override
	public void invalidateCache() {
	}

	@Override
	public CellDrawer getCellDrawer(HSSFRow row, int y, int x, TableThemeInterface colorTheme, UnitsConverter unitConverter) {
		return null;
	}

	@Override
	public boolean isCellBlank(int y, int x) {
		return true;
	}

	@Override
	public boolean isCellBlank(HSSFRow row, int xCellRef) {
		return true;
	}

	@Override
	public int getColumnWidth(int col, boolean addSeparator) {
		return DEFAULT_COLUMN_WIDTH;
	}

	@Override
	public CharSequence getCopyText(Selection selection, TableThemeInterface colorTheme, UnitsConverter unitConverter) {
		return "";
	}

	@Override
	public int getAbsoluteMaxNumColumns() {
		// 256 columns and 65536 rows are the sheet size limits of the binary .xls format read
		// through HSSF.
		return 256;
	}

	@Override
	public int getAbsoluteMaxNumRows() {
		return 65536;
	}

	@Override
	public HSSFSheet getSheet() {
		return null;
	}

	@Override
	public boolean isColumnHidden(int col) {
		return false;
	}

	@Override
	public boolean isRowHidden(int y) {
		return false;
	}

	@Override
	public void setColumnWidth(int col, int width) {
	}


	@Override
	public int getRowHeight(int y, boolean drawSeparator) {
		return DEFAULT_ROW_HEIGHT;
	}

	@Override
	public void setRowHeight(int y, int height) {
	}

	@Override
	public int getColumnWidth(int col) {
		return DEFAULT_COLUMN_WIDTH;
	}

	@Override
	public CellDrawer getCellDrawer(int y, int x, TableThemeInterface colorTheme, UnitsConverter unitConverter) {
		return null;
	}

}
