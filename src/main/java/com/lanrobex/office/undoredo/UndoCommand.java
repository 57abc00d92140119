package com.lanrobex.office.undoredo;

import java.io.Serializable;

/**
 * One undoable change: undo() reverts it, redo() applies it again, clear() drops what it holds once it can
 * no longer be undone or redone.
 */
public abstract class UndoCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract void undo();

	public abstract void redo();

	/**
	 * Does nothing by default; a command that holds data overrides it to release that data.
	 */
	public void clear() {
	}
}
