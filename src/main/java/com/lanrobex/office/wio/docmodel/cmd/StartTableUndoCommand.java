/*
 * Marks the start of a table at one position in the tables tree and removes that mark on undo.
 * redo either raises the begin level of a holder already sitting exactly there or creates one a
 * level deeper than the position's current table level. It records in _createdHolder which case
 * happened. undo uses that flag to zero or lower the level, then removes the holder when no begin
 * level or properties remain.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TablePropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

public class StartTableUndoCommand extends UndoCommand {
	private static final long serialVersionUID = -5778202295360352858L;
	TextDocument _textDoc;
	int _position;
	/**
	 * True when redo created the holder; undo then resets its begin level to 0 instead of
	 * decrementing.
	 */
	boolean _createdHolder;
	
	public StartTableUndoCommand(TextDocument textDoc, int position) {
		_textDoc = textDoc;
		_position = position;
	}

	@Override
	public void clear() {
		_textDoc = null;
	}

	@Override
	public void redo() {
		IElementsTree<TablePropertiesHolder> tables = _textDoc.getTablesTree();
		TablePropertiesHolder tableProperty;
		if (_position == tables.getExactPositionOfElement(_position)) {
			tableProperty = tables.getElementAtPosition(_position);
			tableProperty._beginElementLevel++;
			_createdHolder = false;
		} else {
			tableProperty = new TablePropertiesHolder();
			_createdHolder = true;
			int tableLevel = _textDoc.getTableLevel(_position);
			tableProperty._beginElementLevel = tableLevel + 1;
			tables.setElementAtPosition(tableProperty,_position);
		}
	}

	@Override
	public void undo() {
		IElementsTree<TablePropertiesHolder> tables = _textDoc.getTablesTree();
		if (_position == tables.getExactPositionOfElement(_position)) {
			TablePropertiesHolder tableProperty = tables.getElementAtPosition(_position);
			// At table level 2, redo creates the holder with begin level 3; undo sets it to 0, not
			// 2, so the removal check below can drop it.
			if (_createdHolder)
				tableProperty._beginElementLevel = 0;
			else
				tableProperty._beginElementLevel--;
			if (tableProperty._beginElementLevel <= 0 && tableProperty._cellProperties == null
					&& tableProperty._rowProperties == null && tableProperty._tableProperties == null)
				tables.removeElements(_position, _position + 1);
		}
	}
}
