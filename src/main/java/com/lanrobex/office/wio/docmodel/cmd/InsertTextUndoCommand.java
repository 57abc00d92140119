/*
 * Inserts characters into a document's text and keeps every position-based structure in step.
 * apply performs the insertion through the text store and keeps that store's undo command. It then
 * shifts the paragraph, section, span and table trees, and the comment, bookmark and field
 * collections, right by the inserted length, and notifies listeners. undo replays the stored text
 * undo and deletes the matching ranges from each structure. redo replays the text command and
 * repeats the shift. apply sets the position, length and document that undo and redo read, so it
 * must run first.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

public class InsertTextUndoCommand extends UndoCommand {
	private static final long serialVersionUID = 1L;

	protected int _position;
	public int _length;

	/**
	 * When true and the insertion is not at position 0, the span tree is shifted, and later
	 * trimmed, starting one position earlier; at position 0 the flag has no effect.
	 */
	protected boolean _expandLeftSpan;

	protected TextDocument _textDocument;
	public UndoCommand _textTreeUndoCommand;

	public void apply(int position, CharSequence sp, boolean expandLeftSpan,
			TextDocument textDocument) {
		_textDocument = textDocument;
		// The text store's own undo command is kept so that undo and redo remove and reinsert the
		// characters through that store.
		_textTreeUndoCommand = textDocument.text.insertText(position, sp, null);
		_position = position;
		_length = sp.length();
		_expandLeftSpan = expandLeftSpan;

		shiftTreesRightAndNotify();
	}

	private void shiftTreesRightAndNotify() {
		// other trees
		int position = _position;
		int length = _length;
		TextDocument textDocument = _textDocument;
		textDocument.paragraphs.shiftRight(position, length);
		textDocument.sections.shiftRight(position, length);
		if (_expandLeftSpan && position > 0) {
			textDocument.spans.shiftRight(position - 1, length);
		} else {
			textDocument.spans.shiftRight(position, length);
		}
		// The tables tree is shifted from position + 1 rather than position; undo deletes the
		// matching range position + 1 to position + length + 1.
		textDocument.tables.shiftRight(position + 1, length);
		textDocument.comments.insertText(position, length);
		textDocument.bookmarks.insertText(position, length);
		textDocument.fields.insertText(position, length);

		textDocument.notifyTextInserted(position, length);
	}

	@Override
	public void clear() {
		// After clear, undo and redo can no longer run, because both dereference these two fields.
		_textDocument = null;
		_textTreeUndoCommand = null;
	}

	@Override
	public void undo() {
		_textTreeUndoCommand.undo();
		int position = _position;
		int length = _length;
		TextDocument textDocument = _textDocument;
		// Each deletion mirrors a shift in apply; for example, inserting 3 characters at 5 removes
		// 5..8 from paragraphs and 6..9 from tables.
		textDocument.paragraphs.deletePositions(position, position + length);
		textDocument.sections.deletePositions(position, position + length);
		if (_expandLeftSpan && position > 0) {
			textDocument.spans.deletePositions(position - 1, position + length - 1);
		} else {
			textDocument.spans.deletePositions(position, position + length);
		}
		textDocument.tables.deletePositions(position + 1, position + length + 1);
		textDocument.comments.deleteTextPrv(position, length);
		textDocument.bookmarks.deleteTextPrv(position, length);
		textDocument.fields.deleteTextPrv(position, length);
		_textDocument.notifyTextDeleted(_position, _length);
	}

	@Override
	public void redo() {
		_textTreeUndoCommand.redo();
		shiftTreesRightAndNotify();
	}
}
