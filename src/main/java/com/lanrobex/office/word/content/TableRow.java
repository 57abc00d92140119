/*
 * Builds a row's cells by splitting the row's character range with the document's cell lengths,
 * and records the row's minimum height from the row properties. Table.populate creates each row,
 * calls populate, and then assigns the row and cell indexes of the cells. Cells are exposed only
 * as a read-only view.
 */
package com.lanrobex.office.word.content;

import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.word.rendering.table.RenderTableRow;
import com.lanrobex.office.word.util.AUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableRow extends TableObject
{
	private Table mTable;
	private final List<TableCell> mCells = new ArrayList<TableCell>();
	private int mRawMinHeight = 0;
	private RenderTableRow mRenderRow = new RenderTableRow(this);

	TableRow(Table table, int cpFirstRow, int cpLimitRow, int nestingLevel)
	{
		super(cpFirstRow, cpLimitRow, nestingLevel);
		mTable = table;
	}

	void populate(WordDoc doc)
	{
		final int cpFirst = start();
		final int cpLim = end();
		final int nestingLevel = nestingLevel();

		int cpFirstCell = cpFirst;
		int cpLimCell;

		// Row properties are looked up at the row's first position and nesting level.
		final TableRowProperties rp = doc.rowProps(cpFirstCell, nestingLevel);
		mRawMinHeight = rp.minHeight();

		while (cpFirstCell < cpLim)
		{
			// Cells are contiguous, each starting where the previous one ended; each cell length
			// must be positive for the loop to advance.
			cpLimCell = cpFirstCell + doc.tableCellLength(cpFirstCell, nestingLevel);
			TableCell cell = new TableCell(this, cpFirstCell, cpLimCell, nestingLevel);
			cell.populate(doc);
			cpFirstCell = cpLimCell;
			addCell(cell);
		}
	}

	public Table table()
	{
		return mTable;
	}

	public TableCell firstCell()
	{
		return AUtils.first(mCells);
	}

	public TableCell lastCell()
	{
		return AUtils.last(mCells);
	}

	public List<TableCell> cells()
	{
		// Read-only view; cells are added only by populate, through addCell.
		return Collections.unmodifiableList(mCells);
	}

	private void addCell(TableCell cell)
	{
		mCells.add(cell);
	}

	public int rawMinHeight()
	{
		return mRawMinHeight;
	}

	public RenderTableRow renderer()
	{
		return mRenderRow;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(String.format("  TableRow[cp:[%4d,%4d), lv:%1d] {", start(), end(), nestingLevel()));
		for (TableCell cell : mCells)
		{
			sb.append(cell);
			sb.append(" | ");
		}
		sb.append("}");
		return sb.toString();
	}
}
