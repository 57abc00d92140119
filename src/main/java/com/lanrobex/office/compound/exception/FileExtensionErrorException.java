/*
 * Checked IOException reporting a file extension error; carries only a message.
 */
package com.lanrobex.office.compound.exception;

public class FileExtensionErrorException extends java.io.IOException {

	public FileExtensionErrorException(String message) {
		super(message);
	}
}
