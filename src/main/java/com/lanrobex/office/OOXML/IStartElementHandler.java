/*
 * Callback for an element's start tag, given the parser, the qualified name and the element's
 * attributes.
 */
package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface IStartElementHandler extends OOXMLParser.IHandler {
	void handleStartElement(OOXMLParser parser, String qname, Attributes attributes) throws SAXException;
}
