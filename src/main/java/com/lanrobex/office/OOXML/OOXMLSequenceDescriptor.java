package com.lanrobex.office.OOXML;

/**
 * One place of a sequence: the tag expected there, the handler for it (null: the tag is
 * accepted and skipped) and whether it must be present.
 */
public class OOXMLSequenceDescriptor {
	protected int _nameSpaceID;
	protected String _tagName;
	protected OOXMLTagHandler _handler;
	/**
	 * OOXMLSequenceHandler does not check this; OOXMLFullStrictSequenceHandler does at the tag
	 * end.
	 */
	public boolean required;

	public OOXMLSequenceDescriptor(int nameSpace, String tagName, OOXMLTagHandler handler, boolean required) {
		_nameSpaceID = nameSpace;
		_tagName = tagName;
		_handler = handler;
		this.required = required;
	}

	public OOXMLSequenceDescriptor(int nameSpace, String tagName, OOXMLTagHandler handler) {
		this(nameSpace, tagName, handler, false);
	}

	public OOXMLSequenceDescriptor(int nameSpace, String tagName) {
		this(nameSpace, tagName, null, false);
	}

	public OOXMLSequenceDescriptor(String tagName, OOXMLTagHandler handler, boolean required) {
		this(OOXMLStrings.NSID_MAIN_PARSER_NS, tagName, handler, required);
	}

	public OOXMLSequenceDescriptor(String tagName, OOXMLTagHandler handler) {
		this(OOXMLStrings.NSID_MAIN_PARSER_NS, tagName, handler, false);
	}

	/**
	 * Whether qname is this place's tag; if so handler[0] is set to the handler to start.
	 */
	public boolean checkTag(String qname, OOXMLParser parser, OOXMLTagHandler[] handler) {
		// The namespace is resolved on each call, so one descriptor works with any parser.
		if (OOXMLTagHandler.checkTag(qname, _tagName, parser, parser.GetNameSpaceByID(_nameSpaceID))) {
			// The handler may be null. The tag is then skipped, but the place still counts as
			// reached.
			handler[0] = _handler;
			return true;
		}
		return false;
	}
}
