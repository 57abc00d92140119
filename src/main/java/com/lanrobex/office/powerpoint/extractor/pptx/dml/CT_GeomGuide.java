/*
 * Stores one geometry guide as two raw strings, name and fmla, taken from attributes. The formula
 * text is kept unparsed, and no child element is allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GeomGuide extends ElementRecord {
	
	public String name;
	public String fmla;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// Both attributes are required, and a missing one throws NullPointerException at the copy
		// constructor. The name field is set before fmla is read, so a missing fmla leaves name
		// already filled.
		String attr0 = attrs.getValue("name");
		this.name = new String(attr0);
		String attr1 = attrs.getValue("fmla");
		this.fmla = new String(attr1);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_GeomGuide' sholdn't have child element '" + qName + "'!");
	}

}
