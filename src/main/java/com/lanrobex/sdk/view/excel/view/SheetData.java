/*
 * Adapts an HSSFSheet to TableSheetInterface, answering size, row, column, freeze and visibility
 * queries by delegating to the sheet. For drawing, each cell gets a CellDrawer built from its
 * value type and its cell and row styles. Drawers are cached in a Hashtable keyed by CellPosition,
 * so a position is built once until invalidateCache clears the map. Both getCellDrawer overloads
 * share the mutable pos key and that cache. getCopyText walks the stored rows and cells inside a
 * selection and joins drawer text with tab and newline separators.
 */
package com.lanrobex.sdk.view.excel.view;

import com.lanrobex.sdk.view.excel.drawer.CellDrawer;
import com.lanrobex.sdk.view.excel.drawer.RichTextCellDrawer;
import com.lanrobex.sdk.view.excel.drawer.StyledCellDrawer;
import com.lanrobex.sdk.view.excel.util.UnitsConverter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCellStyle;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormatter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDateUtil;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRow;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;
import com.lanrobex.sdk.view.poi.hssf.util.PaneInformation;
import com.lanrobex.sdk.view.poi.ss.formula.eval.ErrorEval;
import com.lanrobex.sdk.view.poi.ss.usermodel.Cell;

import java.util.Hashtable;
import java.util.Map;

public class SheetData implements TableSheetInterface {

	/**
	 * Written between cells in copied text, one per column step, so a gap of several columns emits
	 * several.
	 */
	public static final char END_CELL_CHAR = '\t';
	/**
	 * Written between rows in copied text, one per row step, and one more ends the text.
	 */
	public static final char END_ROW_CHAR = '\n';

	// Shared key object reused for cache lookups
	private CellPosition pos = new CellPosition(0, 0);
	private HSSFSheet sheet;
	private HSSFDataFormatter dataFormatter;
	/**
	 * Drawer per position; entries stay until invalidateCache, so a changed cell or style keeps
	 * its old drawer until then.
	 */
	private Map<CellPosition, CellDrawer> cellDrawers;

	public SheetData(HSSFSheet sheet) {
		this.sheet = sheet;
		this.dataFormatter = new HSSFDataFormatter();
		this.cellDrawers = new Hashtable<CellPosition, CellDrawer>();
		this.sheet.fixSheetSize();
	}

	/**
	 * Takes the text from the position's cached drawer rather than from the passed cell; a null
	 * text appends nothing, but the cell still keeps its tab slot.
	 */
	private void appendCellValue(StringBuilder sb, HSSFCell cell, int rowIdx,
			int colIdx, TableThemeInterface tableTheme, UnitsConverter uc) {
		CellDrawer cellDrawer = getCellDrawer(rowIdx, colIdx, tableTheme, uc);
		CharSequence value = cellDrawer.getText();
		if (value != null) {
			sb.append(value);
		}
	}

	/**
	 * A count of zero or less appends nothing, as does endRow below.
	 */
	private void endCell(StringBuilder sb, int count) {
		for (int i = 0; i < count; i++) {
			sb.append(END_CELL_CHAR);
		}
	}

	private void endRow(StringBuilder sb, int count) {
		for (int i = 0; i < count; i++) {
			sb.append(END_ROW_CHAR);
		}
	}

	/**
	 * Builds a drawer by value type: numeric, string, boolean and error cells get a
	 * RichTextCellDrawer with style and text, a blank cell with a style gets a StyledCellDrawer
	 * with no text, and any other case returns null.
	 */
	protected CellDrawer createCellDrawer(HSSFCell cell,
			TableThemeInterface tableTheme, UnitsConverter uc) {
		CellDrawer cellDrawer = null;
		final int rowNum = cell.getRowIndex();
		final HSSFRow row = sheet.getRow(rowNum);
		final HSSFCellStyle rowStyle = row != null ? row.getRowStyle() : null;
		int formatType = cell.getCellType();

		// A formula cell is drawn from its cached result type, so the last computed value is shown
		// without evaluating the formula; a formula whose cached result is a string takes the
		// string branch.
		final int cellType = formatType == HSSFCell.CELL_TYPE_FORMULA ? cell
				.getCachedFormulaResultType() : formatType;

		switch (cellType) {
		case HSSFCell.CELL_TYPE_NUMERIC: {
			String value = null;
			// Date-formatted numbers become a date string, all other numbers go through the number
			// formatter.
			if (HSSFDateUtil.isCellDateFormatted(cell)) {
				value = dataFormatter.getFormattedDateString(cell);
			} else {
				value = dataFormatter.getFormattedNumberString(cell);
			}
			cellDrawer = new RichTextCellDrawer();
			((RichTextCellDrawer) cellDrawer).setStyle(cell,
					cell.getCellStyle(), row.getRowStyle(),
					sheet.getWorkbook().getCustomPalette(), sheet);
			((RichTextCellDrawer) cellDrawer).setText(value, sheet
					.getWorkbook(), uc);
		}
			break;
		case HSSFCell.CELL_TYPE_STRING: {
			cellDrawer = new RichTextCellDrawer();
			((RichTextCellDrawer) cellDrawer).setStyle(cell,
					cell.getCellStyle(), rowStyle, sheet.getWorkbook()
							.getCustomPalette(), sheet);

			((RichTextCellDrawer) cellDrawer).setRichText(cell
					.getRichStringCellValue(), sheet.getWorkbook(), uc);
		}
			break;
		case HSSFCell.CELL_TYPE_BLANK:
			if (cell.getCellStyle() != null) {
				cellDrawer = new StyledCellDrawer();
				((StyledCellDrawer) cellDrawer).setStyle(cell,
						cell.getCellStyle(), rowStyle,
						sheet.getWorkbook().getCustomPalette(), sheet);
			}
			break;
		case HSSFCell.CELL_TYPE_BOOLEAN: {
			cellDrawer = new RichTextCellDrawer();
			((RichTextCellDrawer) cellDrawer).setStyle(cell,
					cell.getCellStyle(), rowStyle, sheet.getWorkbook()
							.getCustomPalette(), sheet);
			((RichTextCellDrawer) cellDrawer).setText(
					cell.getBooleanCellValue() ? "TRUE"
							: "FALSE", sheet.getWorkbook(), uc);
		}
			break;
		case HSSFCell.CELL_TYPE_ERROR: {
			// ErrorEval turns the stored error code into its display text.
			final int errorCode = cell.getErrorCellValue();
			cellDrawer = new RichTextCellDrawer();
			((RichTextCellDrawer) cellDrawer).setStyle(cell,
					cell.getCellStyle(), rowStyle, sheet.getWorkbook()
							.getCustomPalette(), sheet);
			((RichTextCellDrawer) cellDrawer).setText(ErrorEval
					.getText(errorCode), sheet.getWorkbook(), uc);
		}

		}

		return cellDrawer;
	}

	/**
	 * For a position with no cell, only a row carrying its own row style yields a drawer, a
	 * StyledCellDrawer with no cell and no cell style; otherwise null.
	 */
	protected CellDrawer createCellDrawer(HSSFRow row,
			TableThemeInterface tableTheme, UnitsConverter uc) {
		final HSSFCellStyle rowStyle = row != null ? row.getRowStyle() : null;
		StyledCellDrawer cellDrawer;
		if (rowStyle != null) {
			cellDrawer = new StyledCellDrawer();
			cellDrawer.setStyle(null, null, rowStyle, sheet.getWorkbook()
					.getCustomPalette(), sheet);
		} else {
			cellDrawer = null;
		}

		return cellDrawer;
	}

	@Override
	public boolean drawGrid() {
		// True whenever a sheet is held.
		return sheet != null;
	}

	@Override
	public int getAbsoluteMaxNumColumns() {
		// Keeps the largest getLastCellNum over every present row from first to last, then adds
		// one; rows with values 3 and 5 give 6, and if every row is absent the result is 1.
		int maxColumns = 0;
		for (int rowNum = sheet.getFirstRowNum(); rowNum <= sheet
				.getLastRowNum(); rowNum++) {
			HSSFRow row = sheet.getRow(rowNum);

			if (row == null) {
				continue;
			}

			int numCells = row.getLastCellNum();
			if (numCells > maxColumns) {
				maxColumns = numCells;
			}
		}
		return maxColumns + 1;
	}

	@Override
	public int getAbsoluteMaxNumRows() {
		// Last row index plus one, so a last row at index 9 gives 10, absent rows in between
		// included.
		return sheet.getLastRowNum() + 1;
	}

	@Override
	public HSSFCell getCellAt(int rowIndex, int colIndex) {
		// An absent row means no cell, so null is returned.
		if (sheet.getRow(rowIndex) != null) {
			return sheet.getRow(rowIndex).getCell(colIndex);
		}

		return null;
	}

	@Override
	public CellDrawer getCellDrawer(int rowIndex, int colIndex,
			TableThemeInterface tableTheme, UnitsConverter uc) {
		// Reuse the shared key so that cache lookups allocate nothing
		pos.colIdx = colIndex;
		pos.rowIdx = rowIndex;
		CellDrawer cellDrawer = null;
		if (cellDrawers.containsKey(pos)) {
			cellDrawer = cellDrawers.get(pos);
		} else {
			HSSFRow row = sheet.getRow(rowIndex);
			// An absent row returns null without caching, so it is checked again on each call.
			if (row == null) {
				return null;
			}

			HSSFCell cell = row.getCell(colIndex);

			// A missing cell falls back to the row-style drawer, so a styled row still has a
			// drawer at empty positions.
			if (cell != null) {
				cellDrawer = createCellDrawer(cell, tableTheme, uc);
			} else {
				cellDrawer = createCellDrawer(row, tableTheme, uc);
			}

			cellDrawers.put(new CellPosition(rowIndex, colIndex), cellDrawer);
		}

		return cellDrawer;
	}

	/**
	 * Same cache, but with the row already fetched; a null or zero-height row, a missing cell or a
	 * hidden column returns null without storing an entry, while an entry already cached is
	 * returned even if its row or column has since been hidden.
	 */
	@Override
	public CellDrawer getCellDrawer(HSSFRow row, int rowIndex, int colIndex,
			TableThemeInterface tableTheme, UnitsConverter uc) {
		// Reuse the shared key so that cache lookups allocate nothing
		pos.colIdx = colIndex;
		pos.rowIdx = rowIndex;
		CellDrawer cellDrawer = null;
		if (cellDrawers.containsKey(pos)) {
			cellDrawer = cellDrawers.get(pos);
		} else {
			if (row == null || row.getZeroHeight()) {
				return null;
			}

			HSSFCell cell = row.getCell(colIndex);

			if (cell != null && !sheet.isColumnHidden(colIndex)) {
				cellDrawer = createCellDrawer(cell, tableTheme, uc);
				cellDrawers.put(new CellPosition(rowIndex, colIndex),
						cellDrawer);
			}
		}

		return cellDrawer;
	}

	@Override
	public int getColumnWidth(int index, boolean includeHidden) {
		return sheet.getColumnWidth(index, includeHidden);
	}

	@Override
	public int getColumnWidth(int index) {
		return sheet.getColumnWidth(index);
	}

	@Override
	public CharSequence getCopyText(Selection selection,
			TableThemeInterface tableTheme, UnitsConverter uc) {
		StringBuilder sb = new StringBuilder();
		// All four bounds are inclusive, as the comparisons below show.
		int selectedTopRow = selection.top;
		int selectedBottomRow = selection.bottom;
		int selectedLeftCol = selection.left;
		int selectedRightCol = selection.right;
		int lastRowNum = selectedTopRow;

		// Only stored rows are visited, and the newline counts rely on them arriving in ascending
		// row order.
		for (HSSFRow row : (Iterable<HSSFRow>) (Iterable) sheet) {
			int rowNum = row.getRowNum();
			if (rowNum > selectedBottomRow || rowNum < selectedTopRow) {
				continue;
			}

			// Emits one newline per row step, counted from the previous row (or the top of the
			// selection for the first row).
			endRow(sb, rowNum - lastRowNum);
			lastRowNum = rowNum;

			// Tabs are counted from the left column, so a first cell at the left edge gets none;
			// with left 1 and cells at columns 1 and 3 the row reads text1, two tabs, text3.
			int lastCellIdx = selectedLeftCol;

			for (Cell rowCell : row) {
				HSSFCell cell = (HSSFCell) rowCell;
				int cellIdx = cell.getColumnIndex();

				if (cellIdx > selectedRightCol || cellIdx < selectedLeftCol) {
					continue;
				}

				endCell(sb, cellIdx - lastCellIdx);
				appendCellValue(sb, cell, rowNum, cellIdx, tableTheme, uc);
				lastCellIdx = cellIdx;
			}
		}
		// Closes the last row, so even a selection with no stored rows yields one newline.
		endRow(sb, 1);
		return sb;
	}

	@Override
	public HSSFRow getRowAt(int index) {
		return sheet.getRow(index);
	}

	@Override
	public int getRowHeight(int index, boolean includeHidden) {
		HSSFRow row = sheet.getRow(index);

		// An absent row reports the sheet's default row height.
		if (row == null) {
			return sheet.getDefaultRowHeight();
		}

		// With includeHidden true a zero-height row reports 0; with false the stored height is
		// returned either way.
		if (includeHidden) {
			return row.getZeroHeight() ? 0 : row.getHeight();
		} else {
			return row.getHeight();
		}
	}

	@Override
	public HSSFSheet getSheet() {
		return sheet;
	}

	@Override
	public boolean hasFreez() {
		PaneInformation paneInformation = sheet.getPaneInformation();
		if (paneInformation == null) {
			return false;
		} else {
			return paneInformation.isFreezePane();
		}
	}

	@Override
	public void invalidateCache() {
		// The next getCellDrawer call then rebuilds each position from the current cell and
		// styles.
		cellDrawers.clear();
	}

	@Override
	public boolean isCellBlank(int rowIndex, int colIndex) {
		// An absent row or cell counts as blank, as does a blank-type cell even if it carries a
		// style.
		HSSFRow row = sheet.getRow(rowIndex);
		if (row != null) {
			HSSFCell cell = row.getCell(colIndex);
			if (cell != null) {
				return cell.getCellType() == HSSFCell.CELL_TYPE_BLANK;
			} else {
				return true;
			}
		}
		return true;
	}

	@Override
	public boolean isCellBlank(HSSFRow row, int colIndex) {
		if (row != null) {
			HSSFCell cell = row.getCell(colIndex);
			if (cell != null) {
				return cell.getCellType() == HSSFCell.CELL_TYPE_BLANK;
			} else {
				return true;
			}
		}
		return true;
	}

	@Override
	public boolean isColumnHidden(int index) {
		return sheet.isColumnHidden(index);
	}

	@Override
	public boolean isRowHidden(int rowIndex) {
		return sheet.isRowHidden(rowIndex);
	}

	@Override
	public void setColumnWidth(int index, int widthUnits) {
		sheet.setColumnWidth(index, widthUnits);
	}

	@Override
	public void setRowHeight(int index, int heightTwips) {
		HSSFRow row = sheet.getRow(index);
		// The row is created when absent so the height has somewhere to be stored; the value is
		// narrowed to short, so only values up to 32767 are kept as given.
		if (row == null) {
			sheet.createRow(index);
			row = sheet.getRow(index);
		}
		row.setHeight((short) heightTwips);
	}

	@Override
	public int freezCols() {
		PaneInformation paneInformation = sheet.getPaneInformation();
		// Only a freeze pane gives a count; no pane information or a plain split gives 0.
		if (paneInformation == null || !paneInformation.isFreezePane()) {
			return 0;
		} else {
			return (int) paneInformation.getVerticalSplitPosition();
		}
	}

	@Override
	public int freezRows() {
		PaneInformation paneInformation = sheet.getPaneInformation();
		// Rows come from the horizontal split position, under the same rules as freezCols.
		if (paneInformation == null || !paneInformation.isFreezePane()) {
			return 0;
		} else {
			return (int) paneInformation.getHorizontalSplitPosition();
		}
	}

	/**
	 * Cell position used as the key of the drawer cache.
	 */
	public static class CellPosition {
		/**
		 * Public and mutable so the shared lookup key can be moved to a new position without
		 * allocating.
		 */
		public int rowIdx;
		public int colIdx;

		public CellPosition(int rowIdx, int colIdx) {
			this.rowIdx = rowIdx;
			this.colIdx = colIdx;
		}

		/**
		 * Compares both indices, not identity, so the reused lookup key finds entries stored under
		 * fresh keys.
		 */
		@Override
		public boolean equals(Object obj) {
			if (obj != null && obj instanceof CellPosition) {
				CellPosition another = (CellPosition) obj;
				if (another.rowIdx == rowIdx && another.colIdx == colIdx) {
					return true;
				}
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Equal positions always give equal hashes, which Hashtable needs to agree with
			// equals.
			return rowIdx << 8 + colIdx;
		}

	}
}
