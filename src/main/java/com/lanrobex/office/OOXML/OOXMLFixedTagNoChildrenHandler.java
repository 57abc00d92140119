package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A fixed tag that may hold text but no element: a child element makes the part malformed.
 */
public class OOXMLFixedTagNoChildrenHandler extends OOXMLFixedTagHandler {

	public OOXMLFixedTagNoChildrenHandler(int nameSpace, String tagName) {
		super(nameSpace, tagName);
	}

	public OOXMLFixedTagNoChildrenHandler(String tagName) {
		super(tagName);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes) throws SAXException {
		// Throwing rather than skipping stops parsing of the whole part at the first child
		// element.
		throw new OOXMLException("Unexpected child " + qname + " in " + fixedTagName);
	}
}
