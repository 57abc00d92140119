/*
 * Collects an element's character data and passes the complete text to onText when the element
 * ends.
 */
package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;

/**
 * A simple tag handler that stores the text in the tag
 * 
 */
public abstract class OOXMLTextOnlyHandler extends
		OOXMLFixedTagNoChildrenHandler {
	/**
	 * StartParsingTag creates this before any CharactersHandler call. SAX may deliver one text run
	 * in several chunks, and each chunk is appended.
	 */
	protected StringBuilder _text;

	public OOXMLTextOnlyHandler(int nNS, String tagName) {
		super(nNS, tagName);
	}

	public OOXMLTextOnlyHandler(String tagName) {
		super(tagName);
	}

	public void CharactersHandler(OOXMLParser parser, char[] ch, int start,
			int length) throws OOXMLException {
		_text.append(ch, start, length);
	}

	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		onText(_text.toString(), parser);
	}

	protected abstract void onText(String text, OOXMLParser parser)
			throws OOXMLException;

	@Override
	public void StartParsingTag(String qname, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		// A new builder for each tag keeps an earlier element's text out of the next element.
		_text = new StringBuilder();
		super.StartParsingTag(qname, attributes, parser);
	}

};
