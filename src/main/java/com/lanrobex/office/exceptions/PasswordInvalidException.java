package com.lanrobex.office.exceptions;

/**
 * The password given for an encrypted file is wrong.
 */
@SuppressWarnings("serial")
public class PasswordInvalidException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare it; it carries no message.
	 */
	public PasswordInvalidException() {
		super();
	}
}
