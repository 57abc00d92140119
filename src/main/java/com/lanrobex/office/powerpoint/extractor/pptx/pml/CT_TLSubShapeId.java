/*
 * Holds the single required spid attribute of a sub-shape reference, with no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLSubShapeId extends ElementRecord {
	public String spid; // required attr

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		// no sub handlers
		throw new RuntimeException("Element \'CT_TLSubShapeId\' sholdn't have child element \'" + member + "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// A missing spid makes the String constructor throw NullPointerException.
		spid = new String(attr.getValue("spid"));
	}

}
