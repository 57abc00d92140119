/*
 * Checked IOException raised when a file is not a compound file.
 */
package com.lanrobex.office.compound.exception;

public class FileIsNotCompoundException extends java.io.IOException {

	public FileIsNotCompoundException(String message) {
		super(message);
	}
}
