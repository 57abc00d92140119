package com.lanrobex.office.OOXML;

/**
 * A strict sequence that also fails when the tag ends before every required place was seen.
 */
public class OOXMLFullStrictSequenceHandler extends OOXMLStrictSequenceHandler {

	public OOXMLFullStrictSequenceHandler(int nameSpace, String tagName) {
		super(nameSpace, tagName);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		for (int pos = lastPosInSequence; pos < _sequenceDescription.length; pos++) {
			if (_sequenceDescription[pos].required)
				throw new OOXMLException("Missing " + _sequenceDescription[pos]._tagName);
		}
		// The check runs before super, so a missing required place fails before the base end
		// handling.
		super.OnTagEnd(parser);
	}
}
