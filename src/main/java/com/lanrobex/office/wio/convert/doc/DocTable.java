/*
 * Holds cell state for the table row being read. _cells gains one CellProperties per appended
 * cell, while _cellsNew holds cells created from a row definition by createCells or insertCells.
 * updateCellsProperties copies from _cellsNew into _cells over their common length. endRow clears
 * both lists and the row properties and starts the next row with one cell; the table properties
 * persist across rows.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.util.ArrayList;

public class DocTable {
	
	int	_level;
	TableProperties _tableProps = new TableProperties();
	TableRowProperties _rowProps = new TableRowProperties();
	ArrayList<CellProperties> _cells = new ArrayList<CellProperties>();
	ArrayList<CellProperties> _cellsNew = new ArrayList<CellProperties>();

	public DocTable() {
		appendNewCell();
	}

	public void appendNewCell() {
		_cells.add(new CellProperties());
	}

	public CellProperties cellProps(int index) {
		return _cellsNew.get(index);
	}

	public boolean checkCellRange(int begin, int end) {
		return begin >= 0 && end <= _cellsNew.size() && begin <= end;
	}

	/**
	 * Throws AssertionError if row-definition cells already exist, so it can be called only once
	 * per row, before any insertCells. An nCells of 0 or less creates no cells.
	 */
	public void createCells(short nCells) {
		if (_cellsNew.size() != 0)
			throw new AssertionError();
		_cellsNew.clear();
		for (int i = 0; i < nCells; i++)
			_cellsNew.add(new CellProperties());
	}

	public void deleteLastCell() {
		if (_cells.isEmpty())
			throw new AssertionError();
		_cells.remove(_cells.size() - 1);
	}

	public void endRow() {
		_cells.clear();
		_cellsNew.clear();
		_rowProps = new TableRowProperties();
		appendNewCell();
	}

	public CellProperties getCurrentCellProperties() {
		if (_cells.isEmpty())
			throw new AssertionError();
		return _cells.get(_cells.size() - 1);
	}

	/**
	 * Every new cell is inserted at the same index destTable, so the inserted cells end up
	 * consecutive at that position. For example, inserting 3 cells at index 1 into a list of 2
	 * gives 5 cells, with the new cells at indexes 1 to 3.
	 */
	public void insertCells(short destTable, short numberCells, int cellWidth) {
		for (int i = 0; i < numberCells; i++) {
			CellProperties cellProps = new CellProperties();
			cellProps.setGridWidth(cellWidth);
			cellProps.setProperty(503, new WidthProperty(2,
					cellWidth));
			_cellsNew.add(destTable, cellProps);
		}
	}

	public final TableRowProperties rowProps() {
		return _rowProps;
	}

	public final TableProperties tableProps() {
		return _tableProps;
	}

	/**
	 * Only the overlapping prefix is copied. With 3 cells in _cells and 5 in _cellsNew, cells 0 to
	 * 2 are updated and the last 2 definitions are ignored.
	 */
	public void updateCellsProperties() {
		int mincells = Math.min(_cells.size(), _cellsNew.size());
		for (int i = 0; i < mincells; i++) {
			CellProperties src = _cellsNew.get(i);
			CellProperties dest = _cells.get(i);
			src.copyPropertiesTo(dest);
			dest.setGridWidth(src.gridWidth());
		}
	}

	public int level() {
		return _level;
	}

}
