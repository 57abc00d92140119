/*
 * Parses a leaf bi-level effect whose single mandatory threshold attribute is read as an int.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BiLevelEffect extends ElementRecord {

	public int thresh; //mandatory
	
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// No default applies: an absent or non-integer thresh makes parseInt throw
		// NumberFormatException.
		thresh = Integer.parseInt(attributes.getValue("thresh"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_BiLevelEffect' " +
				"sholdn't have child element '"+name+"'!");
	}
}
