package com.lanrobex.office.OOXML;

/**
 * A handler of one tag name in one namespace, given by its id (0 or none: the parser's main
 * namespace).
 */
public abstract class OOXMLFixedTagHandler extends OOXMLTagHandler {
	protected String fixedTagName;
	protected int _nameSpaceID;

	public OOXMLFixedTagHandler(int nameSpace, String tagName) {
		_nameSpaceID = nameSpace;
		fixedTagName = tagName;
	}

	public OOXMLFixedTagHandler(String tagName) {
		// Name-only handlers match whichever namespace the running parser calls main.
		this(OOXMLStrings.NSID_MAIN_PARSER_NS, tagName);
	}

	@Override
	public String getTagName() {
		return fixedTagName;
	}

	@Override
	public OOXMLNameSpace getExpectedTagNameSpace(OOXMLParser parser) {
		// Resolved per parser on each call, not at construction.
		return parser.GetNameSpaceByID(_nameSpaceID);
	}
}
