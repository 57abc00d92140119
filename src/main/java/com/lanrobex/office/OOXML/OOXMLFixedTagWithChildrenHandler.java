package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A fixed tag with child elements; children a subclass does not take are skipped.
 */
public class OOXMLFixedTagWithChildrenHandler extends OOXMLFixedTagHandler {

	public OOXMLFixedTagWithChildrenHandler(int nameSpace, String tagName) {
		super(nameSpace, tagName);
	}

	public OOXMLFixedTagWithChildrenHandler(String tagName) {
		super(tagName);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes) throws SAXException {
		// Subclasses that do not override this skip every child with its subtree.
		parser.StartUnknownTag();
	}
}
