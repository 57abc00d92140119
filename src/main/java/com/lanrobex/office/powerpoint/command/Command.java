/*
 * An abstract undoable action that CommandStack replays with redo, reverses with undo and releases
 * with clear.
 */
package com.lanrobex.office.powerpoint.command;

import java.io.Serializable;

public abstract class Command implements Serializable {
	private static final long serialVersionUID = -8370282454005925157L;

	protected Command() {
	}

	public abstract void redo();

	public abstract void undo();

	public abstract void clear();
}
