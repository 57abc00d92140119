/*
 * Holds one character value taken from the val attribute of its start tag; child elements are
 * rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Char extends ElementRecord {

	public CT_Char() {

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmp;

		tmp = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// val is required. If the math-namespace val attribute is missing, getValue returns null
		// and new String(null) throws NullPointerException.
		this.val = new String(tmp);

	}

	public String val;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_Char' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}

}
