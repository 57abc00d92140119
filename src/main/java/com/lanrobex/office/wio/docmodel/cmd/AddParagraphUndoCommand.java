/*
 * Records one inserted paragraph boundary so that it can be put back or taken out again. The
 * caller fills the three public fields before redo or undo runs. Each run reports a style change
 * over the characters of the paragraph that gets split or joined.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

public class AddParagraphUndoCommand extends UndoCommand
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
		// The range is read before the insert, so it covers the whole paragraph that _position
		// splits. For example, if the previous boundary is at 9 and the tree reports 29 for
		// _position 19, the notified range is 10 with length 20.
		int rangeStart = _textDocument.paragraphs.getPreviousElementPosition(_position) + 1;
		int rangeEnd = _textDocument.paragraphs.getExactPositionOfElement(_position) + 1;
		_textDocument.paragraphs.setElementAtPosition(_properties, _position);
		_textDocument.notifyStyleChanged(rangeStart, rangeEnd - rangeStart);
	}

	@Override
	public void undo() {
		_textDocument.paragraphs.removeElements(_position, _position + 1);
		// After the removal, the range is read again so that it covers the joined paragraph.
		int rangeStart = _textDocument.paragraphs.getPreviousElementPosition(_position) + 1;
		int rangeEnd = _textDocument.paragraphs.getExactPositionOfElement(_position) + 1;		
		_textDocument.notifyStyleChanged(rangeStart, rangeEnd - rangeStart);
	}	

	private static final long serialVersionUID = -7110967096917100725L;

}
