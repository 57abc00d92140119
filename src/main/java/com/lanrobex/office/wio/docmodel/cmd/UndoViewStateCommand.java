/*
 * Restores a saved view state on undo and does nothing on redo; both public fields must be set by
 * the creator before undo runs.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

import java.io.Serializable;

public class UndoViewStateCommand extends UndoCommand {
	private static final long serialVersionUID = 7196804472362405458L;
	public Serializable _viewState;
	public TextDocument _textDocument;

	@Override
	public void redo() {
		// don't need to do anything
	}

	@Override
	public void undo() {
		// When the document has no view, undo does nothing.
		if(_textDocument.view != null) {
			_textDocument.view.restoreState(_viewState);
		}
	}

	@Override
	public void clear() {
		_textDocument = null;
		_viewState = null;
	}
}
