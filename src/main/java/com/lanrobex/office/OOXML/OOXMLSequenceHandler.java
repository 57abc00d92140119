package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A tag whose children are described by a sequence. Each child goes to the handler of the first
 * place that takes it, searched from the place of the previous child on, so a place may repeat;
 * a child no later place takes is skipped.
 */
public class OOXMLSequenceHandler extends OOXMLFixedTagHandler {
	protected OOXMLSequenceDescriptor[] _sequenceDescription;
	protected int lastPosInSequence;

	public OOXMLSequenceHandler(int nameSpace, String tagName) {
		super(nameSpace, tagName);
	}

	public OOXMLSequenceHandler(String tagName) {
		super(tagName);
	}

	@Override
	public void StartParsingTag(String qname, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		// Reset for each occurrence, because one handler instance serves repeated tags.
		lastPosInSequence = 0;
		super.StartParsingTag(qname, attributes, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes) throws SAXException {
		OOXMLTagHandler[] handler = new OOXMLTagHandler[1];
		// The search starts at the last place, not the next one, so a place may repeat. With
		// places a, b, the children a, a, b are all taken, but an a after b is skipped.
		for (int pos = lastPosInSequence; pos < _sequenceDescription.length; pos++) {
			if (_sequenceDescription[pos].checkTag(qname, parser, handler)) {
				// Recorded even for a null handler, so a skipped known tag still closes the
				// earlier places.
				lastPosInSequence = pos;
				if (handler[0] != null)
					StartAndPushHandler(handler[0], parser, qname, attributes);
				else
					parser.StartUnknownTag();
				return;
			}
		}
		// Unknown children leave the position unchanged.
		parser.StartUnknownTag();
	}
}
