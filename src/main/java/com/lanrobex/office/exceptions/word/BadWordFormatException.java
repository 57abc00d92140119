package com.lanrobex.office.exceptions.word;

import java.io.IOException;

/**
 * A Word 97-2003 file whose structures are inconsistent.
 */
@SuppressWarnings("serial")
public class BadWordFormatException extends IOException {

	/**
	 * An IOException, so methods that read files can throw it without new throws clauses.
	 */
	public BadWordFormatException() {
		super();
	}

	public BadWordFormatException(String message) {
		super(message);
	}
}
