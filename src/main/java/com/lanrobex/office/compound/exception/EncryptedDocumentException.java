/*
 * Unchecked file-system exception for an encrypted document, carrying only a message.
 */
package com.lanrobex.office.compound.exception;

public class EncryptedDocumentException extends OliveFSException {

	public EncryptedDocumentException(String message) {
		super(message);
	}
}
