/*
 * Unchecked base of the Olive exceptions here; it holds only a message.
 */
package com.lanrobex.office.compound.exception;

public class OliveException extends RuntimeException {

	public OliveException(String message) {
		super(message);
	}
}
