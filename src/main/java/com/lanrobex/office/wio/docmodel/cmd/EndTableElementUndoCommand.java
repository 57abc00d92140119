/*
 * Records the end of one table element (a cell, a row or a whole table) at a single text position
 * in the document's tables tree, and takes it back again. redo stores the given properties in the
 * slot matching the type, on the holder at that position. When no holder sits exactly there, redo
 * creates one at the position's current table level. undo clears the same slot and removes the
 * holder once nothing is left on it; it does nothing when no holder sits exactly at the position.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TablePropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

public class EndTableElementUndoCommand extends UndoCommand {
	
	private static final long serialVersionUID = 6474538371543539272L;
	private TextDocument _textDoc;
	private int _position;
	private ElementProperties _properties;
	/**
	 * Selects which of the three property slots redo writes and undo clears; any other type value
	 * leaves the holder's slots untouched in both methods.
	 */
	private ElementPropertiesType _type;

	public EndTableElementUndoCommand(TextDocument textDoc, int position,
			ElementProperties elementProperties, ElementPropertiesType type) {
		_textDoc = textDoc;
		_position = position;
		_properties = elementProperties;
		_type = type;
	}

	@Override
	public void clear() {
		// After clear the command must not be redone or undone, since both methods read _textDoc.
		_textDoc = null;
		_properties = null;
	}

	@Override
	public void redo() {
		IElementsTree<TablePropertiesHolder> tables = _textDoc.getTablesTree();
		// The level is read before the tree changes, so a newly created holder records the nesting
		// depth the position already had.
		int tableLevel = _textDoc.getTableLevel(_position);
		TablePropertiesHolder table;
		// A holder that starts exactly here, for example one placed by a start-table command,
		// keeps its begin level and other slots; the end data is merged into it rather than
		// replacing it.
		if (_position == tables.getExactPositionOfElement(_position)) {
			table = tables.getElementAtPosition(_position);
		} else {
			table = new TablePropertiesHolder();
			table._tableLevel = tableLevel;
		}
		if (_type == ElementPropertiesType.cellProperties) {
			table._cellProperties = _properties;
		} else if (_type == ElementPropertiesType.tableRowProperties) {
			table._rowProperties = _properties;
		} else if (_type == ElementPropertiesType.tableProperties) {
			table._tableProperties = _properties;
		}
		tables.setElementAtPosition(table, _position);
	}

	@Override
	public void undo() {
		IElementsTree<TablePropertiesHolder> tables = _textDoc.getTablesTree();
		if (_position == tables.getExactPositionOfElement(_position)) {
			TablePropertiesHolder table = tables.getElementAtPosition(_position);
			if (_type == ElementPropertiesType.cellProperties) {
				table._cellProperties = null;
			} else if (_type == ElementPropertiesType.tableRowProperties) {
				table._rowProperties = null;
			} else if (_type == ElementPropertiesType.tableProperties) {
				table._tableProperties = null;
			}
			// A holder that still marks a table start (_beginElementLevel above 0) or still
			// carries other end data is kept; only an empty holder is removed, as the one-element
			// range _position to _position + 1.
			if (table._beginElementLevel <= 0
					&& table._cellProperties == null
					&& table._rowProperties == null
					&& table._tableProperties == null) {
				tables.removeElements(_position, _position + 1);
			}
		}
	}
}
