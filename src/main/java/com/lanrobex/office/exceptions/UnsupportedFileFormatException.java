package com.lanrobex.office.exceptions;

/**
 * The file is of a format, or uses an encryption, the library does not read.
 */
@SuppressWarnings("serial")
public class UnsupportedFileFormatException extends RuntimeException {

	/**
	 * Unchecked as well, with no message or cause attached.
	 */
	public UnsupportedFileFormatException() {
		super();
	}
}
