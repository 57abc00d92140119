/*
 * Records an insertion of length characters at startPos in a TextTree. undo deletes that range
 * through doDeleteText and keeps the returned delete command, and redo calls undo on that command
 * to restore the text, so each redo needs a preceding undo. checkForContinuance and
 * incrementLength let adjacent insertions grow one command.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.tree.TextTree;

import com.google.common.base.Preconditions;

/**
 * This command works in concert with {@link TextTreeDeleteTextUndoCommand}
 */
public class TextTreeInsertTextUndoCommand extends UndoCommand {
	private static final long serialVersionUID = 4682688366572905021L;
	private TextTree tree;
	private int startPos;
	private int length;

	private TextTreeDeleteTextUndoCommand redoCommand;

	public TextTreeInsertTextUndoCommand(TextTree tree, int startPos,
			int length) {
		this.tree = tree;
		this.startPos = startPos;
		this.length = length;
	}

	/**
	 * For example, startPos 5 and length 3 accept a next insertion at 8.
	 */
	public boolean checkForContinuance(int startPos) {
		return this.startPos + this.length == startPos;
	}

	public void incrementLength(int length) {
		this.length += length;
	}

	public void undo() {
		Preconditions.checkNotNull(tree);
		redoCommand = tree.doDeleteText(startPos, length);
	}

	public void redo() {
		Preconditions.checkNotNull(redoCommand);
		redoCommand.undo();
		// Dropping the delete command makes a second redo without an undo fail the null check.
		redoCommand = null;
	}

	public void clear() {
		if (redoCommand != null) {
			redoCommand.clear();
		}
		redoCommand = null;
		tree = null;
	}
}
