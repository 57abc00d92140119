package com.lanrobex.office.exceptions;

/**
 * Indicates a corrupted file that the library can not correct itself. Throwing it indicates that the file fails
 * before this exception thrown. Usually it is because the file is truly invalid or too complex for the library.
 * Opening the file in corresponding Office suite may still work.
 */
@SuppressWarnings("serial")
public class FileCorruptedException extends RuntimeException {

	/**
	 * Takes no message; the cause constructor is the way to keep the underlying error.
	 */
	public FileCorruptedException() {
		super();
	}

	public FileCorruptedException(Throwable cause) {
		super(cause);
	}
}
