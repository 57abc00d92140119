/*
 * Declares what a worksheet model must answer for display and editing: extents, cell and row
 * lookup, blank and hidden checks, column widths and row heights with setters, freeze pane counts,
 * copy text for a selection, and CellDrawer lookup backed by a cache. SheetData implements it over
 * an HSSFSheet.
 */
package com.lanrobex.sdk.view.excel.view;

import com.lanrobex.sdk.view.excel.drawer.CellDrawer;
import com.lanrobex.sdk.view.excel.util.UnitsConverter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRow;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;

/**
 * Interface to define the necessary methods that should supported by the
 * Worksheet Model.
 */
public interface TableSheetInterface {

	int getAbsoluteMaxNumColumns();

	int getAbsoluteMaxNumRows();

	HSSFCell getCellAt(int row, int col);

	int getColumnWidth(int col);

	int getColumnWidth(int col, boolean includeHidden);

	HSSFRow getRowAt(int row);

	int getRowHeight(int row, boolean includeHidden);

	HSSFSheet getSheet();

	boolean hasFreez();

	boolean isCellBlank(int row, int col);

	boolean isCellBlank(HSSFRow row, int col);

	boolean isColumnHidden(int col);

	boolean isRowHidden(int row);

	boolean drawGrid();

	void setColumnWidth(int col, int widthUnits);

	void setRowHeight(int row, int heightTwips);

	CellDrawer getCellDrawer(int row, int col, TableThemeInterface tableTheme,
			UnitsConverter uc);

	CharSequence getCopyText(Selection selection,
			TableThemeInterface tableTheme, UnitsConverter uc);

	int freezCols();

	int freezRows();

	/**
	 * SheetData empties its whole position-to-drawer map here.
	 */
	void invalidateCache();

	/**
	 * Takes a row the caller has already fetched; in SheetData this variant also returns null for
	 * zero-height rows and hidden columns.
	 */
	CellDrawer getCellDrawer(HSSFRow row, int rowIdx, int colIdx,
			TableThemeInterface tableTheme, UnitsConverter uc);

}
