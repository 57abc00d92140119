/*
 * Applies a set of span properties to a character range and can undo and redo that. apply() runs
 * once: it splits the span tree at both ends of the range when no boundary exists there, and it
 * tags every holder inside the range with the properties at the creation-time document version.
 * Redo and undo only insert or remove those two split holders. clear() later strips the version's
 * properties from the tagged holders and can drop an image that was added last.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IElementsTreeIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddSpanPropertiesUndoCommand extends UndoCommand
{
	/**
	 * Like _startPos, this holds the constructor argument minus one, so it is a tree element
	 * position and not a text offset.
	 */
	public int _endPos;
	/**
	 * Holders that received _spanProps in apply(). clear() strips the version's properties from
	 * them.
	 */
	private ArrayList _clearHolders;
	private TextDocument _textDocument;
	private int _startPos;
	private ElementProperties _spanProps;
	private PropertiesHolder _startAdded;
	private PropertiesHolder _endAdded;
	/**
	 * Version tag for every property added by this command, captured when the command is built.
	 */
	private int _documentVersion;

	public AddSpanPropertiesUndoCommand(TextDocument doc, int startPos, int endPos,
			ElementProperties props)
	{
		_clearHolders = new ArrayList();
		_textDocument = doc;
		// The position just before the range. It is -1 when the range starts at 0, and then no
		// start split is made.
		_startPos = startPos - 1;
		_endPos = endPos - 1;
		_spanProps = props;
		_documentVersion = _textDocument.getCurrentDocumentVersion();
	}	
	
	public void apply() {
		IElementsTree<PropertiesHolder> spans = _textDocument.getSpansTree();
		if (_startPos >= 0) {
			int exStartPos = spans.getExactPositionOfElement(_startPos);
			if (_startPos != exStartPos) {
				// The clone keeps the old properties for the text before the range once it is
				// inserted at _startPos.
				_startAdded = new PropertiesHolder(spans.getElementAtPosition(exStartPos).clone(), _documentVersion);
			}
		}
		int exEndPos = spans.getExactPositionOfElement(_endPos);
		
		if (_endPos != exEndPos) {
			// The clone is tagged one version older, and the new properties are then added at the
			// current version. This piece gets the new style, while the text after _endPos keeps
			// the original holder.
			_endAdded = new PropertiesHolder(
					spans.getElementAtPosition(exEndPos).clone(), _documentVersion - 1);
			_endAdded.addProperties(_spanProps, _documentVersion);
		}
		redo();
		// Starting after _startPos, this tags each holder up to _endPos. The holder at _endPos is
		// skipped when _endAdded already carries the properties.
		IElementsTreeIterator<PropertiesHolder> iter = spans.getIterator(_startPos + 1);
		while (iter.hasNext()) {
			if (iter.getNextElementPosition() > _endPos) {
				break;
			}
			if (_endAdded != null && iter.getNextElementPosition() == _endPos) {
				break;
			}
			PropertiesHolder holder = iter.next();
			holder.addProperties(_spanProps, _documentVersion);
			_clearHolders.add(holder);
		}
	}

	@Override
	public void clear() {
		
		for (Iterator iterator = _clearHolders.iterator(); iterator.hasNext();) {
			PropertiesHolder span = (PropertiesHolder) iterator.next();
			span.clear(_documentVersion);
		}
		_clearHolders.clear();
		
		//clear images if added:
		int imageId = _spanProps.getIntProperty(121, -1);
		if (imageId >= 0) {
			List<ImageSource> images =_textDocument.getWordDocument().getImages();
			if (images.size() - 1 == imageId ) {
				images.remove(imageId);
			}
		}
		
		
		_textDocument = null;
		_spanProps = null;
		_startAdded = null;
		_endAdded = null;
	}

	@Override
	public void redo() {
		IElementsTree<PropertiesHolder> spans = _textDocument.getSpansTree();
		if (_startAdded != null) {
			int exStartPos = spans.getExactPositionOfElement(_startPos);
			// These position checks stop redo from inserting a boundary twice. They also keep it
			// from replacing a boundary that already exists.
			if (exStartPos != _startPos) {
				spans.setElementAtPosition(_startAdded, _startPos);
			}
		}
		if (_endAdded != null) {
			int exEndPos = spans.getExactPositionOfElement(_endPos);
			if (exEndPos != _endPos) {
				spans.setElementAtPosition(_endAdded, _endPos);
			}
		}
		// The range is _startPos + 1 with length _endPos - _startPos. A call with 5 and 10
		// therefore notifies offset 5 with length 5.
		_textDocument.notifyStyleChanged(_startPos + 1, _endPos - _startPos);
	}

	@Override
	public void undo() {
		IElementsTree<PropertiesHolder> spans = _textDocument.getSpansTree();
		if (_startAdded != null) {
			int exStartPos = spans.getExactPositionOfElement(_startPos);
			// Only boundaries that were inserted by redo are removed. The properties tagged in
			// apply() stay in their holders.
			if (exStartPos == _startPos) {
				spans.removeElements(exStartPos, exStartPos + 1);
			}
		}
		if (_endAdded != null) {
			int exEndPos = spans.getExactPositionOfElement(_endPos);
			if (exEndPos == _endPos) {
				spans.removeElements(exEndPos, exEndPos + 1);
			}
		}
		_textDocument.notifyStyleChanged(_startPos + 1, _endPos - _startPos);
	}	

	private static final long serialVersionUID = -1791784700080742715L;

}
