/*
 * Writes edit commands to a log file that CommandReader can replay: a version line first, then an
 * id line and a state line for each command. Writes are dropped silently while no writer is open.
 * init must be called before anything is written.
 */
package com.lanrobex.office.word.view.command;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

/**
 * Command writer.
 * 
 */
public class CommandWriter extends CommandIO {

	private PrintWriter mWriter;

	private File mDataFile;

	public void init(File dataFile) throws IOException {
		mDataFile = dataFile;
		// Opening a PrintWriter on a File truncates that file, so init starts a fresh log.
		mWriter = new PrintWriter(dataFile);
		mWriter.println(VERSION);
	}

	public void clearAll() {
		close();
		try {
			// Reopening the same file empties the log; if that fails the writer stays null and
			// later writes do nothing.
			init(mDataFile);
		} catch (Exception e) {
			mWriter = null;
		}
	}

	public void write(EditCommand cmd) {
		if (mWriter == null) {
			return;
		}
		Class<? extends EditCommand> clazz = cmd.getClass();
		String id = getEditCommandIdByClass(clazz);
		mWriter.println(id);
		String state = cmd.saveState();
		mWriter.println(state);
		// Flushing after each command keeps every command written so far in the file.
		mWriter.flush();
	}

	public void writeAll(List<EditCommand> undoList) {
		if (mWriter == null) {
			return;
		}
		for (EditCommand cmd : undoList) {
			write(cmd);
		}
	}

	public void close() {
		if (mWriter == null) {
			return;
		}
		mWriter.close();
		mWriter = null;
	}

}
