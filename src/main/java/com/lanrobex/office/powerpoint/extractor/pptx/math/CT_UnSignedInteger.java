/*
 * Parses the required val attribute from the math namespace as a long and rejects child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_UnSignedInteger extends ElementRecord {
	/**
	 * Stays 0 until setAttributes succeeds.
	 */
	public long val = 0;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// For example, "42" gives 42. A missing attribute or non-numeric text throws
		// NumberFormatException instead.
		val = Long.parseLong(attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				"val"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException(
				"Element 'CT_UnSignedInteger' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
