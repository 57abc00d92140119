/*
 * Holds the state of a table being built: where the next cell, the next row and the whole table
 * end, the properties of the table and of the current row, and cell properties gathered until
 * clearCells empties them.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

import java.util.ArrayList;

/**
 * Structure for dealing w/ tables.
 * 
 */
public class OOTable 
{
	public int _nextCellEnd;
	public int _nextRowEnd;
	public int _tableEnd;
	public ArrayList<ElementProperties> _cells = new ArrayList<ElementProperties>();
	public ElementProperties _tableProps;
	public ElementProperties _rowProps;
	
	public void appendCell(ElementProperties cellProperties)
	{
		_cells.add(cellProperties);
	}
	public void clearCells()
	{
		_cells.clear();
	}
};
