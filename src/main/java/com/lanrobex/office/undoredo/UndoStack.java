package com.lanrobex.office.undoredo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The done commands that can be undone and the undone ones that can be redone.
 */
public class UndoStack implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ArrayList<UndoCommand> undos = new ArrayList<UndoCommand>();
	private final ArrayList<UndoCommand> redos = new ArrayList<UndoCommand>();

	/** Records a command that has just been done; it ends what could be redone. */
	public void pushCommand(UndoCommand command) {
		// After a new change the undone commands can never be redone, so they are released before
		// the new command is recorded.
		clearRedos();
		undos.add(command);
	}

	public boolean canUndo() {
		return !undos.isEmpty();
	}

	public boolean canRedo() {
		return !redos.isEmpty();
	}

	public void undo() {
		// Throws when nothing is left to undo, so check canUndo first.
		UndoCommand command = undos.remove(undos.size() - 1);
		command.undo();
		redos.add(command);
	}

	public void redo() {
		UndoCommand command = redos.remove(redos.size() - 1);
		command.redo();
		undos.add(command);
	}

	public void clearRedos() {
		for (UndoCommand command : redos) {
			// Every dropped command gets clear() before the list forgets it.
			command.clear();
		}
		redos.clear();
	}

	public void clear() {
		// Redos are released first, then the undos, so each command is cleared once.
		clearRedos();
		for (UndoCommand command : undos) {
			command.clear();
		}
		undos.clear();
	}
}
