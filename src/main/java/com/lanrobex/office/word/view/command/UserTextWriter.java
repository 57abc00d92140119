/*
 * Appends strings to a file, writing a newline first at init and flushing after every write; calls
 * to write before init or after close do nothing.
 */
package com.lanrobex.office.word.view.command;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class UserTextWriter {
	private PrintWriter mWriter;

	public void init(File file) throws IOException {
		FileOutputStream fo = new FileOutputStream(file, true);
		mWriter = new PrintWriter(fo);
		write("\n");
	}

	public void write(String string) {
		if (mWriter != null) {
			mWriter.write(string);
			mWriter.flush();
		}
	}

	public void close() {
		if (mWriter != null) {
			mWriter.close();
			mWriter = null;
		}
	}

}
