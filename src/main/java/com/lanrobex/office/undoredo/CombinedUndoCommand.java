package com.lanrobex.office.undoredo;

import java.util.ArrayList;

/**
 * Several commands undone and redone as one step: undo runs them last to first, redo first to last.
 */
public class CombinedUndoCommand extends UndoCommand {

	private static final long serialVersionUID = 1L;

	private final ArrayList<UndoCommand> commands = new ArrayList<UndoCommand>();

	public void addCommand(UndoCommand command) {
		commands.add(command);
	}

	/** The most recently added command of the given class, or null. */
	public <T extends UndoCommand> T getLastCommand(Class<T> type) {
		// Searched from the end, and subclasses of the type match too.
		for (int i = commands.size() - 1; i >= 0; i--) {
			if (type.isInstance(commands.get(i))) {
				return type.cast(commands.get(i));
			}
		}
		return null;
	}

	@Override
	public void undo() {
		// Last to first, so each command is undone onto the state it left behind. An empty
		// combination does nothing.
		for (int i = commands.size() - 1; i >= 0; i--) {
			commands.get(i).undo();
		}
	}

	@Override
	public void redo() {
		for (UndoCommand command : commands) {
			command.redo();
		}
	}

	@Override
	public void clear() {
		// Each command is cleared before the list is emptied; later undo and redo then do nothing.
		for (UndoCommand command : commands) {
			command.clear();
		}
		commands.clear();
	}
}
