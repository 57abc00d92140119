package com.lanrobex.office.OOXML;

import org.xml.sax.SAXException;

/**
 * Thrown by the OOXML parser and its handlers when a part does not have the expected structure.
 */
public class OOXMLException extends SAXException {
	private static final long serialVersionUID = 1L;

	public OOXMLException() {
		super();
	}

	public OOXMLException(String message) {
		super(message);
	}

	/**
	 * Wraps configuration and I/O errors so they can pass through SAX callbacks, which may only
	 * throw SAXException.
	 */
	public OOXMLException(Exception e) {
		super(e);
	}
}
