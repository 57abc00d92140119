/*
 * Keeps a linear undo history in which index points at the last applied command, so the entries
 * after it can be redone. Before pushCommand, callers must call clearRedoCommands whenever index
 * is not at the end.
 */
package com.lanrobex.office.powerpoint.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommandStack implements Serializable {
	private static final long serialVersionUID = 1866228365279608467L;

	private List<Command> cmds = new ArrayList<Command>();

	private int index = -1;


	public boolean canRedo() {
		return index < cmds.size() - 1;
	}

	public boolean canUndo() {
		return index >= 0;
	}

	public void clear() {
		for (Command command : cmds) {
			command.clear();
		}
		cmds.clear();
		index = -1;
	}

	public void clearRedoCommands() {
		// Removes commands from the end down to index + 1, calling clear on each one as it is
		// removed.
		for (int i = cmds.size() - 1; i > index; --i) {
			cmds.remove(i).clear();
		}
	}

	public Command getTopCommand() {
		if (index >= 0) {
			return cmds.get(index);
		}
		return null;
	}

	public void pushCommand(Command command) {
		if (index + 1 != cmds.size()) {
			throw new IllegalStateException("Please call clearRedoCommands before push command.");
		}
		cmds.add(command);
		++index;
	}

	public void redo() {
		if (canRedo()) {
			Command command = cmds.get(++index);
			command.redo();
		}
	}

	public void undo() {
		if (canUndo()) {
			// Undoes the command at index before stepping back, so a following redo re-applies
			// that same command.
			Command command = cmds.get(index--);
			command.undo();
		}
	}
}
