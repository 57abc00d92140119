/*
 * Reads the optional val attribute from the math namespace into a string and allows no child
 * elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Script extends ElementRecord {
	public String val = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = null;
		// The value is copied only when the attribute is present. When it is missing, val keeps
		// its null default, so readers must allow for null.
		if ((_val = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				"val")) != null)
			val = new String(_val);
	}

	/**
	 * Every child element is rejected with a RuntimeException.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_Script' sholdn't have child element '"
				+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
