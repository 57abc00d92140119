package com.lanrobex.office.OOXML;

import com.google.common.base.Preconditions;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OOXMLStrictSequenceHandler extends OOXMLSequenceHandler {
	/*
	 * This class is an OOXMLTAGHandler that is used to parse xml tags in a
	 * given sequence; see the base class OOXMLSequenceHandler for detail
	 */

	public OOXMLStrictSequenceHandler(int nameSpace, String xMLTextName) {
		super(nameSpace, xMLTextName);
	}

	public OOXMLStrictSequenceHandler(String xmlTextName) {
		super(xmlTextName);
	}

	public void handleStartElement(OOXMLParser parser, String qname,
			Attributes attributes) throws SAXException {
		Preconditions.checkNotNull(_sequenceDescription);
		// Matching resumes after the last matched descriptor, so children must arrive in
		// descriptor order and an earlier position is never revisited.
		int nPos = lastPosInSequence;

		for (; nPos < _sequenceDescription.length; nPos++) {

			OOXMLSequenceDescriptor curDescription = _sequenceDescription[nPos];

			OOXMLTagHandler[] expectedTagHandler = new OOXMLTagHandler[1];

			// checkTag fills the one-element array with the handler to use; a null entry means the
			// tag matched but has no handler of its own.
			if (curDescription.checkTag(qname, parser, expectedTagHandler)) {
				// Advance past the matched descriptor before starting the child, so a repeat of
				// the same tag is not accepted at this position.
				lastPosInSequence = nPos + 1;
				if (expectedTagHandler[0] != null) {

					expectedTagHandler[0].StartParsingTag(qname, attributes, parser);
					parser.Push(expectedTagHandler[0]);
				} else {
					parser.StartUnknownTag();
				}

				return;

			} else if (curDescription.required) {
				throw new OOXMLException();
			}

		}
		// Reached when every remaining descriptor is optional and none matched.
		notFound(parser);

	}

	/**
	 * Default behaviour if tag not found
	 */
	protected void notFound(OOXMLParser parser) throws OOXMLException {
		parser.StartUnknownTag();
	}
}
