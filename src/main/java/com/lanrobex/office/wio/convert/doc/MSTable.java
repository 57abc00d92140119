/*
 * Mutable state for one table being assembled: table, row and cell end positions, table and row
 * properties, and cell properties that callers append and clear.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

import java.util.ArrayList;

public class MSTable {

	public int _nextRowEnd;
	public int _tableEnd;
	public int _nextCellEnd;
	public ElementProperties _tableProps;
	public ElementProperties _rowProps;
	public ArrayList<ElementProperties> _cells = new ArrayList<ElementProperties>();
	
	public void appendCell(ElementProperties cellProps){
		_cells.add(cellProps);
	}
	
	public void clearCells(){
		_cells.clear();
	}
	
}
