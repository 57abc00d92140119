package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A list tag: every child the item handler recognises is parsed by it, others are skipped.
 */
public class OOXMLArrayHandler extends OOXMLFixedTagHandler {
	protected OOXMLTagHandler _itemHandler;

	public OOXMLArrayHandler(String tagName, OOXMLTagHandler itemHandler) {
		super(tagName);
		_itemHandler = itemHandler;
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes) throws SAXException {
		// The same handler instance takes every matching item.
		if (_itemHandler.checkTag(qname, parser))
			StartAndPushHandler(_itemHandler, parser, qname, attributes);
		else
			parser.StartUnknownTag();
	}
}
