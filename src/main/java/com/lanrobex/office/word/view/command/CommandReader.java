/*
 * Replays a command log written by CommandWriter. The constructor reads and checks the version
 * line. Each readNext call then consumes two lines, the id line and the state line, builds the
 * registered class and hands it the state. Once close has run, hasNext returns false.
 */
package com.lanrobex.office.word.view.command;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

/**
 * Command reader.
 * 
 */
public class CommandReader extends CommandIO {

	private Scanner mReader;

	public CommandReader(File dataFile) throws IOException {
		mReader = new Scanner(dataFile);
		int version = Integer.parseInt(mReader.nextLine());
		if (version == VERSION) {
			return;
		}
		// A version mismatch releases the file before failing, and the
		// UnsupportedOperationException carries the version that was found.
		close();
		IOException e = new IOException();
		e.initCause(new UnsupportedOperationException("unknown version: " + version));
		throw e;
	}

	public boolean hasNext() throws IOException {
		if (mReader == null) {
			return false;
		}
		return mReader.hasNextLine();
	}

	public EditCommand readNext() throws IOException {
		try {
			String line1 = mReader.nextLine();
			// Only the first token of the id line is used.
			String cmdId = new Scanner(line1).next();
			String line2 = mReader.nextLine();
			Class<? extends EditCommand> cmdClass = getEditCommandClassById(cmdId);
			// An unregistered id gives a null class, so this call fails and is rethrown as an
			// IOException like any other read or parse failure.
			EditCommand cmd = cmdClass.newInstance();
			cmd.restoreState(line2);
			return cmd;
		} catch (Exception e) {
			IOException ioe = new IOException();
			ioe.initCause(e);
			throw ioe;
		}
	}

	public void close() {
		if (mReader == null) {
			return;
		}
		mReader.close();
		mReader = null;
	}

}
