/*
 * Parses the required val attribute from the math namespace as a long and rejects child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TwipsMeasure extends ElementRecord {
	/**
	 * Holds 0 until setAttributes runs.
	 */
	public long val = 0;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// A missing attribute or text outside the long range, such as "9223372036854775808", makes
		// parseLong throw NumberFormatException.
		val = Long.parseLong(attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				"val"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException(
				"Element 'CT_TwipsMeasure' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
