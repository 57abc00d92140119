package com.lanrobex.office.OOXML;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A tag whose children are chosen by name: _map holds, per namespace id, the handler of each
 * child name (null: accepted and skipped). Other children are skipped.
 */
public class OOXMLChoiceHandler extends OOXMLFixedTagHandler {
	protected HashMap<Integer, HashMap<String, OOXMLTagHandler>> _map = new HashMap<Integer, HashMap<String, OOXMLTagHandler>>();

	public OOXMLChoiceHandler(int nameSpace, String tagName) {
		super(nameSpace, tagName);
	}

	public OOXMLChoiceHandler(String tagName) {
		super(tagName);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes) throws SAXException {
		// HashMap iteration order is unspecified, so a tag should match a name under only one
		// namespace.
		for (Map.Entry<Integer, HashMap<String, OOXMLTagHandler>> entry : _map.entrySet()) {
			OOXMLNameSpace ns = parser.GetNameSpaceByID(entry.getKey());
			String name = StripTagName(qname, ns);
			HashMap<String, OOXMLTagHandler> handlers = entry.getValue();
			// containsKey rather than get: a name mapped to null still counts as accepted and
			// stops the search.
			if (handlers.containsKey(name) && checkTag(qname, name, parser, ns)) {
				OOXMLTagHandler handler = handlers.get(name);
				if (handler != null)
					StartAndPushHandler(handler, parser, qname, attributes);
				else
					parser.StartUnknownTag();
				return;
			}
		}
		parser.StartUnknownTag();
	}
}
