package com.lanrobex.olereader;

import java.io.IOException;

/**
 * Thrown when a compound file's structures contradict each other or the file length.
 */
public class OleCorruptedException extends IOException {

	public OleCorruptedException() {
		super();
	}

	/**
	 * Being an IOException, it travels through every read path that already throws IOException.
	 */
	public OleCorruptedException(String message) {
		super(message);
	}
}
