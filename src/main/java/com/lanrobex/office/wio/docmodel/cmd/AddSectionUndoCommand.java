/*
 * Records one inserted section boundary in the sections tree, which works the same way as
 * paragraph insertion. The caller sets the public fields, and then redo stores _properties at
 * _position. Undo removes that element, and both directions report a style change over the section
 * that holds _position.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

public class AddSectionUndoCommand extends UndoCommand 
{
	public TextDocument _textDocument;
	public int _position;
	public PropertiesHolder _properties;

	@Override
	public void clear() {
		_textDocument = null;
		_properties = null;
	}

	@Override
	public void redo() {
		// Read before the insert, so the notified range is the section that is about to be split
		// at _position.
		int rangeStart = _textDocument.sections.getPreviousElementPosition(_position) + 1;
		int rangeEnd = _textDocument.sections.getExactPositionOfElement(_position) + 1;
		_textDocument.sections.setElementAtPosition(_properties, _position);
		_textDocument.notifyStyleChanged(rangeStart, rangeEnd - rangeStart);
	}

	@Override
	public void undo() {
		_textDocument.sections.removeElements(_position, _position + 1);
		// Read after the removal, so the range spans the section formed by joining the two parts.
		int rangeStart = _textDocument.sections.getPreviousElementPosition(_position) + 1;
		int rangeEnd = _textDocument.sections.getExactPositionOfElement(_position) + 1;		
		_textDocument.notifyStyleChanged(rangeStart, rangeEnd - rangeStart);
	}	
	
	private static final long serialVersionUID = 1803267873565952904L;
}
