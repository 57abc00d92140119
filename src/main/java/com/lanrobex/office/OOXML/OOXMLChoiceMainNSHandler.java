package com.lanrobex.office.OOXML;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A tag whose children are chosen by name in the parser's main namespace; m_HandlersMap holds the
 * handler of each name. Other children are skipped.
 */
public class OOXMLChoiceMainNSHandler extends OOXMLFixedTagHandler {
	protected HashMap<String, OOXMLTagHandler> m_HandlersMap;

	public OOXMLChoiceMainNSHandler(String tagName) {
		super(tagName);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes) throws SAXException {
		OOXMLNameSpace ns = parser.GetMainNameSpace();
		String name = StripTagName(qname, ns);
		// A null m_HandlersMap skips every child.
		OOXMLTagHandler handler = m_HandlersMap != null ? m_HandlersMap.get(name) : null;
		if (handler != null && checkTag(qname, name, parser, ns))
			StartAndPushHandler(handler, parser, qname, attributes);
		else
			parser.StartUnknownTag();
	}
}
