/*
 * Callback for an element's end tag, given the parser and the qualified name.
 */
package com.lanrobex.office.OOXML;

import org.xml.sax.SAXException;

public interface IEndElementHandler extends OOXMLParser.IHandler {
	void handleEndElement(OOXMLParser parser, String qname) throws SAXException;
}
