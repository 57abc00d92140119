/*
 * Editable text storage in which insertText and deleteText each take a reverse undo command and
 * return an undo command for the edit.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.TextTreeDeleteTextUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.TextTreeInsertTextUndoCommand;

public interface ITextTree extends ITextObject
{
	void appendText(CharSequence s);
	
	CharSequence getText(int txtPosition, int txtlength);
	
	TextTreeInsertTextUndoCommand insertText(int iPos, CharSequence str, UndoCommand reverseUndoCommand);

	TextTreeDeleteTextUndoCommand deleteText(int iPos,int iLen, UndoCommand reverseUndoCommand);

}
