/*
 * Parses a point's x and y values from attributes and rejects every child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLPoint extends ElementRecord {
	public int x; // required attr

	public int y; // required attr

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		// no sub handlers
		throw new RuntimeException("Element \'CT_TLPoint\' sholdn't have child element \'" + member + "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// Both attributes are required. A missing value, a non-integer value or one outside the
		// int range makes Integer.parseInt throw NumberFormatException, and x is assigned before y
		// is parsed.
		x = Integer.parseInt(attr.getValue("x"));
		y = Integer.parseInt(attr.getValue("y"));
	}

}
