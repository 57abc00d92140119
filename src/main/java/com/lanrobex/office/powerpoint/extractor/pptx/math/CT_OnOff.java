/*
 * Stores the math-namespace val attribute as a string and allows no child elements, so it serves
 * as a leaf record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OnOff extends ElementRecord {
	/**
	 * Remains null when the attribute is missing, and its text is not turned into a boolean here.
	 */
	public String val;
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// Finds the attribute only by math namespace plus local name val, through the SAX
		// Attributes lookup, which returns null when nothing matches.
		String val = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		if (val!=null) this.val = new String(val);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Every child name throws, because this element takes none.
		throw new RuntimeException("Element 'CT_OnOff' sholdn't have child element '" + localName + "'!");				
	}
}
