/*
 * Undo record for an insertion into a TextTree: undo deletes the inserted range and keeps the
 * resulting delete command, and redo undoes that command. The length grows while typing continues
 * at the range's end.
 */
package com.lanrobex.office.powerpoint.model.text;

import com.lanrobex.office.powerpoint.command.Command;

import static com.google.common.base.Preconditions.checkNotNull;

public class TextTreeInsertTextCommand extends Command {
	private static final long serialVersionUID = -5368831976012002852L;

	private TextTree tree;
	private TextTreeDeleteTextCommand redoCommand;
	private int startPos;
	private int length;

	public TextTreeInsertTextCommand(TextTree tree, int start, int length) {
		this.startPos = start;
		this.length = length;
		this.tree = tree;
	}

	@Override
	public void clear() {
		// redoCommand is set only by undo, so it is null if clear runs before any undo.
		if (redoCommand != null) {
			redoCommand.clear();
		}
		redoCommand = null;
		tree = null;
	}

	@Override
	public void redo() {
		checkNotNull(redoCommand);
		redoCommand.undo();
	}

	@Override
	public void undo() {
		checkNotNull(tree);
		// The stored delete command holds the removed pieces, so redo puts back those pieces.
		redoCommand = tree.doDeleteText(startPos, length);
	}

	public boolean checkForContinuance(int start) {
		// True when start lies right after the inserted range.
		return startPos + length == start;
	}

	public void incrementLength(int deltaLength) {
		length = length + deltaLength;
	}
}
