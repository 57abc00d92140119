/*
 * Undo entry that changes no data and only reports a style change again for a stored range. Undo
 * and redo do the same thing, so the range's layout is refreshed in both directions.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

public class ChangeStyleCommand extends UndoCommand {

	private static final long serialVersionUID = 2516032940722442788L;
	private TextDocument _doc;
	private int _position;
	private int _length;
	
	protected ChangeStyleCommand(TextDocument textDocument, int position, int length) {
		_doc = textDocument;
		_position = position;
		_length = length;
	}

	@Override
	public void clear() {
		_doc = null;
	}

	@Override
	public void redo() {
		_doc.notifyStyleChanged(_position, _length);
	}

	@Override
	public void undo() {
		// Undo has nothing to restore, so it repeats the notification.
		redo();
	}	
}
