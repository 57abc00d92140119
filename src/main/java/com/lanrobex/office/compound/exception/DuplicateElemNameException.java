/*
 * Unchecked OliveException signalling a duplicate element name; carries only a message.
 */
package com.lanrobex.office.compound.exception;

public class DuplicateElemNameException extends OliveException {

	public DuplicateElemNameException(String message) {
		super(message);
	}
}
