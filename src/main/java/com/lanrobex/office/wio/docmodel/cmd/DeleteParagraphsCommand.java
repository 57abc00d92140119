/*
 * Paragraph deletion that moves the first recorded holder to the last recorded position before
 * deleting the range.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

public class DeleteParagraphsCommand extends DeleteCommand<PropertiesHolder> {

	public DeleteParagraphsCommand(int start, int length) {
		super(start, length);
	}

	private static final long serialVersionUID = 1L;

	@Override
	public void redo(IElementsTree<PropertiesHolder> elements)
	{
		int listInd = restoreObjects.size();
		// With nothing recorded, redo leaves the tree unchanged and does not delete the range.
		if (listInd > 0) {
			elements.setElementAtPosition(restoreObjects.get(0), restorePositions.get(listInd -1));
			super.redo(elements);
		}
		
	}

}
