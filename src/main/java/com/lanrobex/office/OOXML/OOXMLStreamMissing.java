package com.lanrobex.office.OOXML;

/**
 * Thrown when a part the package should hold is not in the zip file.
 */
public class OOXMLStreamMissing extends OOXMLException {
	private static final long serialVersionUID = 1L;

	/**
	 * Being an OOXMLException, it is caught by code that catches that type.
	 */
	public OOXMLStreamMissing() {
		super();
	}
}
