/*
 * Builds the parse plan for a blipFill element. The sequence is a blip child, then srcRect, then a
 * choice between tile and stretch. Only the blip child has a handler, and it passes the picture
 * relationship id to the shared PictureBuilder.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.DrawML.PictureBuilder;
import com.lanrobex.office.OOXML.OOXMLChoiceSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.OOXMLTagHandler;

import java.util.HashMap;

public class BlipFillHandler extends OOXMLSequenceHandler {
	public BlipFillHandler(PictureBuilder picBuilder) {
		super(-1002, "blipFill");
		HashMap<String, OOXMLTagHandler> tempHash = new HashMap<String, OOXMLTagHandler>();
		// tile and stretch are accepted but not handled
		tempHash.put("tile", null);
		tempHash.put("stretch", null);
		// The choice group lets either tile or stretch fill the third slot of the sequence, and
		// both are read with no handler.
		OOXMLChoiceSequenceDescriptor fillChoiceGroup = new OOXMLChoiceSequenceDescriptor(
				-1000, tempHash);
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DMLSequenceDescriptor("blip", new BlipHandler(picBuilder)),
				new DMLSequenceDescriptor("srcRect", null),
				fillChoiceGroup
		};
	}
}
