/*
 * Reads the optional val attribute from the math namespace into a string and accepts no child
 * elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Style extends ElementRecord {
	public String val = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = null;
		// A missing attribute is skipped rather than treated as an error, so val stays null.
		if ((_val = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				"val")) != null)
			val = new String(_val);
	}

	/**
	 * Any child element throws a RuntimeException and ends parsing.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_Style' sholdn't have child element '"
				+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
