/*
 * Restores a saved view state on redo when the document has a view attached; undo does nothing.
 * The caller sets both public fields before use, and clear releases them.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

import java.io.Serializable;

public class RedoViewStateCommand extends UndoCommand {
	private static final long serialVersionUID = -876429593392101107L;

	public TextDocument _textDocument;
	public Serializable _viewState;

	@Override
	public void clear() {
		_textDocument = null;
		_viewState = null;
	}

	@Override
	public void redo() {
		if (_textDocument.view != null) {
			_textDocument.view.restoreState(_viewState);
		}
	}

	@Override
	public void undo() {
	}

}
