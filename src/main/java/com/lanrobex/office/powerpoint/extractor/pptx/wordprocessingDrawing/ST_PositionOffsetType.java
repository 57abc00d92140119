/*
 * Stores one int parsed from the attributes in unnamed and rejects every child element with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_PositionOffsetType extends ElementRecord {
	public int unnamed;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// A missing or non-numeric value, or one outside the int range, throws
		// NumberFormatException.
		unnamed = Integer.parseInt(attributes.getValue("", ""));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'ST_PositionOffsetType' sholdn't have child element '" + name + "'!");
	}

}
