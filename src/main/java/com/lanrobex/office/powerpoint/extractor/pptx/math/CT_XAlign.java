/*
 * Reads the required val attribute from the math namespace into a string and rejects child
 * elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_XAlign extends ElementRecord {
	public String val = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = null;
		// There is no fallback, so a missing attribute makes the String constructor throw
		// NullPointerException.
		_val = attributes
				.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math",
						"val");
		val = new String(_val);
	}

	/**
	 * Each child element throws, which stops parsing.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_XAlign' sholdn't have child element '"
				+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
