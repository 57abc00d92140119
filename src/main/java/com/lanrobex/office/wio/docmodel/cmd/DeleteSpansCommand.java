/*
 * Span deletion that can also place a chosen holder just before the deleted range. Index 0 of the
 * restore lists is kept for that holder while _firstSpanSet is true.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

public class DeleteSpansCommand extends DeleteCommand<PropertiesHolder> {
	
	public DeleteSpansCommand(int start, int length) {
		super(start, length);
	}

	private static final long serialVersionUID = -8936039508759907875L;
	public boolean _firstSpanSet=false;

	public void clear()
	{
		super.clear();
		_firstSpanSet = false;
	}

	public void redo(IElementsTree<PropertiesHolder> elements)
	{
		if (_firstSpanSet) {
			// The holder at index 0 goes to _start - 1, so the text in front of the gap keeps its
			// properties after deletion.
			elements.setElementAtPosition(restoreObjects.get(0), _start-1);
		}
		super.redo(elements);
	}

	public void setFirstSpanInfo(PropertiesHolder holder, int firstSpanPos) {
		if (! restoreObjects.isEmpty()) {
			// If another holder was at index 0, it is moved to the end of the lists, and undo
			// still restores it at its recorded position.
			if (restoreObjects.get(0) != holder) {
				// keep the previous first span and put the new one at index 0
				addElementInfo(restoreObjects.get(0), restorePositions.get(0));
				restoreObjects.set(0, holder);
				restorePositions.set(0, firstSpanPos);
			}
		} else {
			addElementInfo(holder, firstSpanPos);
		}
		_firstSpanSet = true;
	}

	public void undo(IElementsTree<PropertiesHolder> elements)
	{
		if (_firstSpanSet) {
			// Takes out the holder placed at _start - 1 by redo. The base undo then restores every
			// recorded holder, including the one that was at index 0.
			elements.removeElements(_start-1, _start);
		}
		super.undo(elements);
	}

}
