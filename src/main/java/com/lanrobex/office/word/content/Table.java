/*
 * Builds a table model from a character-position range of the document and resolves each cell's
 * grid position, merges, padding, shading and borders. populate walks the rows by asking the
 * document for each row length, and each row fills in its own cells. The table then settles on a
 * column grid. It uses the grid from the table properties only when its column count equals the
 * widest row's summed grid spans. When there is no grid but some cell has a positive raw width, it
 * derives one from the cells' widths. Vertical merge chains are linked only after grid indexes are
 * set, because cells in different rows are matched by grid index and span.
 */
package com.lanrobex.office.word.content;

import android.graphics.Rect;

import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.style.TableStyle;
import com.lanrobex.office.word.rendering.table.RenderTable;
import com.lanrobex.office.word.util.AUtils;
import com.lanrobex.office.word.util.MUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Table extends TableObject
{
	/**
	 * Rows in document order; rows() hands out a read-only view of this list.
	 */
	private final List<TableRow> mRows = new ArrayList<TableRow>();
	private final RenderTable mRenderTable;

	/**
	 * Null means the table has no usable grid, which is what hasGrid() reports.
	 */
	private List<Integer> mRawGrid = null;

	Table(int cpFirst, int cpLimit, int nestingLevel)
	{
		super(cpFirst, cpLimit, nestingLevel);
		mRenderTable = new RenderTable(this);
	}

	/**
	 * Meant to run once per table: addRow only appends, so a second call would add every row
	 * again.
	 */
	void populate(WordDoc doc)
	{
		final int cpFirstTable = this.start();
		final int cpLimitTable = this.end();
		final int nestingLevel = this.nestingLevel();

		int cpFirstRow = cpFirstTable;
		int cpLimitRow;
		// Width of the widest row in grid columns, where a row's width is the sum of its cells'
		// grid spans.
		int rawRawGridWidth = 0;
		// Set to 1 when any cell reports a positive raw width; it is read only when the table
		// properties carry no grid.
		int gridNeeded = 0;
		int rowIndex = 0;

		while (cpFirstRow < cpLimitTable)
		{
			// Rows are contiguous, so each row starts where the previous one ended; each row
			// length must be positive for the loop to advance.
			cpLimitRow = cpFirstRow + doc.tableRowLength(cpFirstRow, nestingLevel);
			final TableRow row = new TableRow(this, cpFirstRow, cpLimitRow, nestingLevel);
			row.populate(doc);
			cpFirstRow = cpLimitRow;
			this.addRow(row);

			int gridWidth = 0;
			int cellIndex = 0;
			for (final TableCell cell : row.cells())
			{
				gridWidth += cell.gridSpan();
				if (cell.rawGridWidth() > 0)
					gridNeeded = 1;
				cell.setRowIndex(rowIndex);
				cell.setCellIndex(cellIndex);
				cellIndex += 1;
			}
			// Example: rows with spans 1+1+1 and 2+1 both measure 3, so the expected column count
			// is 3.
			rawRawGridWidth = Math.max(gridWidth, rawRawGridWidth);
			++rowIndex;
		}

		TableProperties tp = doc.tableProps(cpFirstTable, nestingLevel);
		if (tp.hasGrid())
		{
			mRawGrid = tp.rawGrid();
			// A grid whose column count differs from the widest row is discarded, and then no grid
			// indexes are assigned; for example, 4 grid widths against a widest row of 3 gives a
			// null grid.
			if (mRawGrid.size() == rawRawGridWidth)
			{
				for (final TableRow row : mRows)
				{
					int gridIndex = 0;
					for (final TableCell cell : row.cells())
					{
						// The grid index is the running sum of the earlier spans in the row, so
						// spans 2,1 give indexes 0 and 2.
						cell.setGridIndex(gridIndex);
						gridIndex += cell.gridSpan();
					}
				}
				// This must follow the index loop, because merge matching reads gridIndex(), which
				// throws until the index is set.
				normalizeVerticalMerges();
			}
			else
			{
				mRawGrid = null;
			}
		}
		else
		{
			if (gridNeeded == 1)
				mRawGrid = buildRawGridFromCellRawGridWidth();
		}

		// Sides left unset stay at -1, the marker that replaceIfAbsent fills in later.
		final Rect tablePaddings = new Rect();
		tp.getCellPaddings(tablePaddings, -1);

		final Rect eachPaddings = new Rect();
		final int tablePattern = tp.shadePattern(-1);
		final int tableForeColor = tp.shadeForeColor();
		final int tableBackColor = tp.shadeBackColor();

		final TableCell.Border[] borders = tp.getBorders();
		// Padding precedence is direct table properties first, then the table style, then the
		// fixed fallback on the next line.
		updateTblBorders(tp, doc, borders, tablePaddings);
		// Fallback padding is 108 on the left and right and 0 on the top and bottom.
		MUtils.replaceIfAbsent(tablePaddings, -1, new Rect(108, 0, 108, 0));

		final int rowCount = mRows.size();
		for (int i = 0; i < rowCount; i++)
		{
			final TableRow row = mRows.get(i);
			final List<TableCell> cells = row.cells();

			final TableRowProperties trp = doc.rowProps(row.start(), row.nestingLevel());

			final TableCell.Border[] tableRowBorders = trp.getBorders();
			// Nil row borders inherit the table's borders, and the merged set is written back into
			// the row properties.
			updateRowBorders(tableRowBorders, borders);
			trp.updateBorders(tableRowBorders);

			final int cellCount = cells.size();
			for (int k = 0; k < cellCount; k++)
			{
				final TableCell cell = cells.get(k);
				final CellProperties cp = doc.cellProps(cell.start(), cell.nestingLevel());
				cp.getPaddings(eachPaddings, -1);
				// A cell's own padding wins, and sides it leaves out take the resolved table
				// padding.
				MUtils.replaceIfAbsent(eachPaddings, -1, tablePaddings);
				cell.setRawPaddings(eachPaddings);
				cp.updatePaddings(eachPaddings);

				final int eachPattern = cp.shadePattern(-1);
				// Table shading reaches a cell only when the cell has no pattern of its own (-1)
				// and the table has one; otherwise the cell keeps its own values, even -1.
				if (eachPattern == -1 && tablePattern != -1) {
					cell.setShadePattern(tablePattern);
					cell.setShadeForeColor(tableForeColor);
					cell.setShadeBackColor(tableBackColor);
				} else {
					cell.setShadePattern(eachPattern);
					cell.setShadeForeColor(cp.shadeForeColor());
					cell.setShadeBackColor(cp.shadeBackColor());
				}

				// apply row borders to the cell.
				final TableCell.Border[] eachBorders = cell.borders();
				// Row borders apply on every side. Table borders apply only where the cell touches
				// the table's outer edge. For example, in a 2x2 table the cell at row 0, index 1
				// gets table borders from both the first-row and last-cell flags.
				MUtils.applyParentBordersToCells(true, true, true, true,
						tableRowBorders, eachBorders);
				// apply table borders on the outer edges of the table.
				MUtils.applyParentBordersToCells(k == 0, i == 0,
						k == (cellCount - 1), i == (rowCount - 1),
						borders, eachBorders);

				// The resolved borders are written back so the cell properties carry the final
				// result.
				cp.updateBorders(eachBorders);
			}
		}
	}

	/**
	 * Six border slots; each nil slot in the row takes the table's value from the same slot.
	 */
	private void updateRowBorders(TableCell.Border[] rowBorders, TableCell.Border[] tableBorders)
	{
		if (rowBorders[0].isNilBorder())
			rowBorders[0] = tableBorders[0];
		if (rowBorders[1].isNilBorder())
			rowBorders[1] = tableBorders[1];
		if (rowBorders[2].isNilBorder())
			rowBorders[2] = tableBorders[2];
		if (rowBorders[3].isNilBorder())
			rowBorders[3] = tableBorders[3];
		if (rowBorders[4].isNilBorder())
			rowBorders[4] = tableBorders[4];
		if (rowBorders[5].isNilBorder())
			rowBorders[5] = tableBorders[5];
	}

	/**
	 * Property 0 holds the style id, and -1 means no style. The style's whole-table format fills
	 * nil slots from its table, row and cell levels in that order. An earlier level therefore
	 * wins, and padding is taken only from the table level.
	 */
	private void updateTblBorders(TableProperties tp, WordDoc doc, TableCell.Border[] borders, Rect tablePaddings)
	{
		final int styleId = tp.getIntProperty(0, -1);
		if (styleId != -1)
		{
			final TableStyle style = (TableStyle) doc.wordDocument().getStyles().getStyle(styleId);
			if (style != null)
			{
				final TableStyle.TableFormat tableFormat = style.getWholeTableFormat();

				final Rect cellPaddings = new Rect();

				// table
				if (tableFormat.getTableProps() != null)
				{
					final TableCell.Border[] resvBorders = ((TableProperties) tableFormat.getTableProps()).getBorders();
					if (borders[0].isNilBorder())
						borders[0] = resvBorders[0];
					if (borders[1].isNilBorder())
						borders[1] = resvBorders[1];
					if (borders[2].isNilBorder())
						borders[2] = resvBorders[2];
					if (borders[3].isNilBorder())
						borders[3] = resvBorders[3];
					if (borders[4].isNilBorder())
						borders[4] = resvBorders[4];
					if (borders[5].isNilBorder())
						borders[5] = resvBorders[5];
					// cell
					((TableProperties) tableFormat.getTableProps()).getCellPaddings(cellPaddings, -1);
					MUtils.replaceIfAbsent(tablePaddings, -1, cellPaddings);
				}

				// row
				if (tableFormat.getRowProps() != null)
				{
					final TableCell.Border[] resvBorders = ((TableRowProperties) tableFormat.getRowProps()).getBorders();
					if (borders[0].isNilBorder())
						borders[0] = resvBorders[0];
					if (borders[1].isNilBorder())
						borders[1] = resvBorders[1];
					if (borders[2].isNilBorder())
						borders[2] = resvBorders[2];
					if (borders[3].isNilBorder())
						borders[3] = resvBorders[3];
					if (borders[4].isNilBorder())
						borders[4] = resvBorders[4];
					if (borders[5].isNilBorder())
						borders[5] = resvBorders[5];
				}

				// cell
				if (tableFormat.getCellProps() != null)
				{
					final TableCell.Border[] resvBorders = ((CellProperties) tableFormat.getCellProps()).getBorders();
					if (borders[0].isNilBorder())
						borders[0] = resvBorders[0];
					if (borders[1].isNilBorder())
						borders[1] = resvBorders[1];
					if (borders[2].isNilBorder())
						borders[2] = resvBorders[2];
					if (borders[3].isNilBorder())
						borders[3] = resvBorders[3];
					if (borders[4].isNilBorder())
						borders[4] = resvBorders[4];
					if (borders[5].isNilBorder())
						borders[5] = resvBorders[5];
				}
			}
		}
	}

	/**
	 * Linear search over the rows, then over the cells of the first row containing cp; returns
	 * null when no cell contains it.
	 */
	public TableCell findCellByCP(int cp)
	{
		for (final TableRow row : mRows)
		{
			if (row.contains(cp))
			{
				for (final TableCell cell : row.cells())
				{
					if (cell.contains(cp))
					{
						return cell;
					}
				}
			}
		}
		return null;
	}

	public boolean hasGrid()
	{
		return mRawGrid != null;
	}

	public List<Integer> rawGrid()
	{
		return mRawGrid;
	}

	public List<TableRow> rows()
	{
		return java.util.Collections.unmodifiableList(mRows);
	}

	public RenderTable renderer()
	{
		return mRenderTable;
	}

	/**
	 * Cells are visited row by row. A start cell opens a chain, and a continuation cell joins the
	 * most recent open chain with the same grid index and span. A continuation with no matching
	 * chain loses its merge flags. Finally, a chain that holds only its start is dissolved, and
	 * any longer chain marks its last cell.
	 */
	public void normalizeVerticalMerges()
	{

		final List<TableCell> verticalMergedFirstCells = new ArrayList<TableCell>();

		for (final TableRow row : mRows)
		{
			for (final TableCell cell : row.cells())
			{
				if (!cell.verticalMerge())
				{
					continue;
				}

				if (cell.verticalMergeFirst())
				{
					verticalMergedFirstCells.add(cell);
					continue;
				}

				boolean appended = false;
				// Searching backwards picks the nearest earlier start in the same column, so a
				// restarted merge in that column takes later continuations.
				for (int i = verticalMergedFirstCells.size() - 1; i >= 0; i--)
				{
					final TableCell e = verticalMergedFirstCells.get(i);
					if (cellInSameGrid(e, cell))
					{
						e.appendVerticalMergeContinueCell(cell);
						appended = true;
						break;
					}
				}

				if (!appended)
				{
					cell.disableVerticalMerge();
				}
			}
		}

		for (final TableCell cell : verticalMergedFirstCells)
		{
			final List<TableCell> vmc = cell.verticalMergeChain();
			if (vmc.size() == 1)
			{
				cell.disableVerticalMerge();
			}
			else
			{
				final TableCell last = AUtils.last(vmc);
				last.markVerticalMergeLast();
			}
		}
	}

	/**
	 * Example: row A has widths 100 and 200, giving edges 0, 100 and 300; row B has width 300,
	 * giving edges 0 and 300. The sorted edges 0, 100, 300 produce the grid [100, 200]. Row A's
	 * cells each span 1. Row B's cell is wider than 100, so it accumulates 100+200 and reaches
	 * 300, giving span 2.
	 */
	private List<Integer> buildRawGridFromCellRawGridWidth()
	{
		// collect the distinct cell edge positions over all rows
		final List<Integer> xxxs = new ArrayList<Integer>();
		xxxs.add(Integer.valueOf(0));
		for (final TableRow row : mRows)
		{
			int x = 0;
			for (final TableCell cell : row.cells())
			{
				x += cell.rawGridWidth();
				// Repeated edges are kept once, so the same boundary shared by several rows adds
				// no zero-width column.
				if (!xxxs.contains(x))
				{
					xxxs.add(x);
				}
			}
		}
		Collections.sort(xxxs);

		final List<Integer> grid = new ArrayList<Integer>();
		for (int i = 0; i < xxxs.size() - 1; ++i)
		{
			grid.add(xxxs.get(i + 1) - xxxs.get(i));
		}
		for (final TableRow row : mRows)
		{
			int gridIndex = 0;
			for (final TableCell cell : row.cells())
			{
				cell.setGridIndex(gridIndex);
				final int w = cell.rawGridWidth();
				int gridSpan = 1;
				// A cell no wider than its starting column, or starting past the last column,
				// keeps span 1.
				if (gridIndex < grid.size() && w > grid.get(gridIndex))
				{
					int span = grid.get(gridIndex);
					for (int i = gridIndex + 1; i < grid.size(); ++i)
					{
						++gridSpan;
						span += grid.get(i);
						if (span >= w)
						{
							break;
						}
					}
				}
				cell.setGridSpan(gridSpan);
				gridIndex += gridSpan;
			}
		}

		// Grid indexes have just been set for every cell, so merges can now be matched by column.
		normalizeVerticalMerges();
		return grid;
	}

	private static boolean cellInSameGrid(TableCell cellA, TableCell cellB)
	{
		// Cells count as the same column only when both start index and span match, so differently
		// spanned cells never merge.
		return cellA.gridIndex() == cellB.gridIndex() && cellA.gridSpan() == cellB.gridSpan();
	}

	private void addRow(TableRow row)
	{
		mRows.add(row);
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder(String.format("Table[cp:[%d,%d), lv:%d]\n{\n", start(), end(), nestingLevel()));
		for (final TableRow row : mRows)
		{
			sb.append(row);
			sb.append("\n");
		}
		sb.append("}");
		return sb.toString();
	}
}
