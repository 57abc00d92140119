package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A fixed tag read from its attributes only; any child element is skipped.
 */
public class OOXMLFixedTagAttrOnlyHandler extends OOXMLFixedTagHandler {

	public OOXMLFixedTagAttrOnlyHandler(int nameSpace, String tagName) {
		super(nameSpace, tagName);
	}

	public OOXMLFixedTagAttrOnlyHandler(String tagName) {
		super(tagName);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes) throws SAXException {
		// Children are skipped with their whole content; the tag's data comes from its attributes
		// only.
		parser.StartUnknownTag();
	}
}
