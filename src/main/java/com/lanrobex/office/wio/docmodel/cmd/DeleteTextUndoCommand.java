/*
 * Deletes a character range and restores it on undo, combining the inherited per-tree undo
 * commands with direct tree edits. The inherited redo and undo run first. Each tree whose
 * inherited command field is null is then shifted directly. After that the document is told about
 * the text change, and when a paragraph command exists it also gets a style change for the
 * affected paragraph.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.TextDocument;

public class DeleteTextUndoCommand extends TextDocumentUndoCommand {
	
	private static final long serialVersionUID = -4983026763663673060L;
	public int _start;
	public int _length;
	
	public DeleteTextUndoCommand(TextDocument textDocument, int start, int length) {
		super(textDocument);
		_start = start;
		_length = length;
	}

	@Override
	public void redo() {
		super.redo();
		int end = _start+_length;
		TextDocument doc = textDocument;
		if (spansUndoCommand == null) {
			textDocument.spans.deletePositions(_start, end);
		}
		if (paragraphsUndoCommand == null) {
			doc.paragraphs.deletePositions(_start, end);
		}
		if (sectionsUndoCommand == null) {
			doc.sections.deletePositions(_start, end);
		}
		if (tablesUndoCommand == null) {
			// The tables tree is offset by one position from the other trees. _start 10 with
			// length 5 therefore deletes table positions 11 to 15.
			doc.tables.deletePositions(_start + 1, end + 1);
		}		
		doc.notifyTextDeleted(_start, _length);
		if (paragraphsUndoCommand != null) {
			int paraStart = _start;
			// The notified range runs from _start to the end of the paragraph that now holds
			// _start.
			doc.notifyStyleChanged(paraStart, 
					doc.paragraphs.getExactPositionOfElement(paraStart) - paraStart + 1);
		}
	}

	@Override
	public void undo() {
		super.undo();
		if (spansUndoCommand == null) {
			// Only the trees without their own command are opened here, so that the inherited undo
			// does not shift them twice.
			textDocument.spans.shiftRight(_start, _length);
		}
		if (paragraphsUndoCommand == null) {
			textDocument.paragraphs.shiftRight(_start, _length);
		}
		if (sectionsUndoCommand == null) {
			textDocument.sections.shiftRight(_start, _length);
		}
		if (tablesUndoCommand == null) {
			textDocument.tables.shiftRight(_start + 1, _length);
		}
		// The inserted-text notice comes after every tree is shifted back, so listeners see
		// consistent positions.
		textDocument.notifyTextInserted(_start, _length);
		if (paragraphsUndoCommand != null) {
			// deletion of paragraph leads to changing styles of characters in paragraph
			int paraStart = _start + _length;
			textDocument.notifyStyleChanged(paraStart, 
					textDocument.paragraphs.getExactPositionOfElement(paraStart) - paraStart + 1);
		}			
	}	
}
