/*
 * Adds one list definition on redo and removes it on undo. If either constructor argument is null,
 * both fields stay null.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public class CreateListUndoCommand extends UndoCommand {

	private static final long serialVersionUID = 6839803791282668557L;
	private TextDocument _txtDoc = null;
	private ElementProperties _listProps = null;

	public CreateListUndoCommand(TextDocument txtDoc,
			ElementProperties listProps) {
		if (txtDoc == null || listProps == null) {
			return;
		}
		_txtDoc = txtDoc;
		_listProps = listProps;
	}
	
	@Override
	public void clear() {
		_txtDoc = null;
		_listProps = null;
	}

	@Override
	public void redo() {
		// The definition is appended, so its list id is the list's previous size.
		_txtDoc.getWordDocument().getListDefinitions().add(_listProps);
	}

	@Override
	public void undo() {
		WordDocument wordDoc = _txtDoc.getWordDocument();
		// Undo removes the last definition. This is correct only while no other definition has
		// been appended after this one.
		int listId = wordDoc.getListDefinitions().size();
		wordDoc.getListDefinitions().remove(listId-1);
	}	
}
