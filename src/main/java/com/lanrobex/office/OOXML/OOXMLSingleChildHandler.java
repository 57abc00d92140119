package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A tag that only wraps one child, parsed by the given handler; other children are skipped.
 */
public class OOXMLSingleChildHandler extends OOXMLFixedTagHandler {
	protected OOXMLTagHandler _childHandler;

	public OOXMLSingleChildHandler(int nameSpace, String tagName, OOXMLTagHandler childHandler) {
		super(nameSpace, tagName);
		_childHandler = childHandler;
	}

	public OOXMLSingleChildHandler(String tagName, OOXMLTagHandler childHandler) {
		super(tagName);
		_childHandler = childHandler;
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes) throws SAXException {
		// Every accepted child is started, not only the first; other children are skipped with
		// their content.
		if (_childHandler.checkTag(qname, parser))
			StartAndPushHandler(_childHandler, parser, qname, attributes);
		else
			parser.StartUnknownTag();
	}
}
