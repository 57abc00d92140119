/*
 * Unchecked OliveException subtype for file-system errors; carries only a message.
 */
package com.lanrobex.office.compound.exception;

public class OliveFSException extends OliveException {

	public OliveFSException(String message) {
		super(message);
	}
}
