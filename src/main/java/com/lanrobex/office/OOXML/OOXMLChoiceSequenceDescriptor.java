package com.lanrobex.office.OOXML;

import java.util.HashMap;

/**
 * A place of a sequence that takes one of several tags of one namespace, each with its handler.
 */
public class OOXMLChoiceSequenceDescriptor extends OOXMLSequenceDescriptor {
	protected HashMap<String, OOXMLTagHandler> _choices;

	public OOXMLChoiceSequenceDescriptor(int nameSpace, HashMap<String, OOXMLTagHandler> choices) {
		super(nameSpace, null);
		_choices = choices;
	}

	@Override
	public boolean checkTag(String qname, OOXMLParser parser, OOXMLTagHandler[] handler) {
		OOXMLNameSpace ns = parser.GetNameSpaceByID(_nameSpaceID);
		String name = OOXMLTagHandler.StripTagName(qname, ns);
		if (_choices.containsKey(name) && OOXMLTagHandler.checkTag(qname, name, parser, ns)) {
			// A null value in _choices makes the sequence skip the tag, as a null handler does.
			handler[0] = _choices.get(name);
			return true;
		}
		return false;
	}
}
