package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class OOXMLTagHandler implements IEndElementHandler,
		IStartElementHandler {

	public OOXMLTagHandler() {
	}

	public abstract String getTagName();

	public abstract OOXMLNameSpace getExpectedTagNameSpace(OOXMLParser parser);

	/**
	 * With no expected namespace the qname must equal the tag name exactly. With an empty prefix
	 * the tag matches only while the parser's default namespace is the expected one. Otherwise the
	 * qname must be the prefix followed by exactly the tag name, e.g. prefix "w:" and tag "p"
	 * match "w:p" but not "w:pPr".
	 */
	public static boolean checkTag(String qname, String expectedTagName,
			OOXMLParser parser, OOXMLNameSpace expectedNameSpace) {
		if (expectedNameSpace == null) {
			return qname.compareTo(expectedTagName) == 0;
		} else {
			String name = expectedNameSpace.getPrefix();
			int nameLen = name.length();
			if (nameLen == 0) {
				OOXMLNameSpace currentNS = parser.GetDefaultNameSpace();
				if (currentNS != null && expectedNameSpace.EqualsTo(currentNS))
					return qname.compareTo(expectedTagName) == 0;

			} else if (qname.regionMatches(0, name, 0, nameLen)
					&& (expectedTagName.length() == (qname.length() - nameLen))) {
				return qname.regionMatches(nameLen, expectedTagName, 0,
						expectedTagName.length());
			}
		}

		return false;

	}

	public static String StripTagName(String qname,
			OOXMLNameSpace expectedNameSpace) {
		String rv = qname;
		if (expectedNameSpace != null) {

			String nsName = expectedNameSpace.getPrefix();
			int nsNameLen = nsName.length();
			// The prefix is removed only when it is non-empty and the qname starts with it;
			// otherwise the qname comes back unchanged.
			if (nsNameLen != 0 && rv.startsWith(nsName)) {
				rv = rv.substring(nsNameLen);
			}
		}
		return rv;
	}

	String getNonPrefixedTagName(String qname) {
		// Uses the last colon, so "a:b" gives "b" and a name without a colon is returned as is.
		int pos = qname.lastIndexOf(':');
		if (pos == -1)
			return qname;
		else
			return qname.substring(pos + 1);
	}

	public String StripTagName(String qname, OOXMLParser parser) {

		return StripTagName(qname, getExpectedTagNameSpace(parser));

	}

	public boolean checkTag(String qname, OOXMLParser parser) {
		return checkTag(qname, getTagName(), parser,
				getExpectedTagNameSpace(parser));
	}

	protected boolean checkTag(String qname, String tagName,
			OOXMLParser parser) {
		return checkTag(qname, tagName, parser,
				getExpectedTagNameSpace(parser));
	}

	/**
	 * Start a tag handler and push it onto the parser's handler stack.
	 * 
	 * @param StartedHandler
	 * @param parser
	 * @param qname
	 * @param attributes
	 * @throws OOXMLException
	 */
	public void StartAndPushHandler(OOXMLTagHandler StartedHandler,
			OOXMLParser parser, String qname, Attributes attributes)
			throws OOXMLException {
		// The handler is started before it is pushed, so StartParsingTag runs while the parent is
		// still the stack head.
		StartedHandler.StartParsingTag(qname, attributes, parser);
		parser.Push(StartedHandler);
	}

	/**
	 * Get an attribute from the namespace in parser
	 * 
	 * @param attributes
	 * @param attrName
	 * @param nS
	 * @param parser
	 * @return the value if existing or null in case the attribute does not
	 *         exits
	 */
	public String getNSAttribute(Attributes attributes, String attrName,
			int nS, OOXMLParser parser) {
		// The prefix is prepended directly to attrName, so it is expected to include its
		// separator.
		OOXMLNameSpace nameSpace = parser.GetNameSpaceByID(nS);
		return attributes.getValue(nameSpace.getPrefix() + attrName);
	}

	/**
	 * Get an attribute, unprefixed or in the expected name space
	 * 
	 * @param attributes
	 * @param attrName
	 * @param parser
	 * @return the value if existing or null in case the attribute does not
	 *         exits
	 */
	public String getAttribute(Attributes attributes, String attrName,
			OOXMLParser parser) {
		// The unprefixed name is tried first; the namespaced form is only a fallback.
		String rv = attributes.getValue(attrName);
		if (rv == null) {
			OOXMLNameSpace nameSpace = getExpectedTagNameSpace(parser);
			rv = attributes.getValue(nameSpace.getPrefix() + attrName);
		}
		return rv;
	}


	public void CharactersHandler(OOXMLParser parser, char[] ch, int start,
			int length) throws OOXMLException {
	}

	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
	}

	public void StartParsingTag(String qname, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
	}

	protected void childParsed(OOXMLTagHandler subHandler) {
	}

	public boolean expectNameSpaces() {
		return true;
	}

	public abstract void handleStartElement(OOXMLParser parser, String qname,
			Attributes attributes) throws SAXException;

	@Override
	public void handleEndElement(OOXMLParser parser, String qname)
			throws SAXException {
		OnTagEnd(parser);
		// The popped handler must be this one; any mismatch means start and end events were
		// unbalanced.
		if (this != parser.Pop()) {
			throw new OOXMLException(
					"Error in OOXMLTAGHandler: this != stackHead");
		} else {
			// After the pop the head is the parent, which is told the child is finished; at the
			// root there is no parent to notify.
			OOXMLTagHandler head = parser.getHandler();
			if (head != null) {
				head.childParsed(this);
			}
		}
	}
}
