/*
 * Reads the val attribute from the math namespace into a string and rejects any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Shp extends ElementRecord {
	public String val = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = null;
		// val is required here. getValue returns null for a missing attribute, and new
		// String(null) then throws NullPointerException, so parsing fails instead of leaving val
		// unset.
		_val = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				"val");
		val = new String(_val);
	}

	/**
	 * Any child element aborts parsing.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_Shp' sholdn't have child element '"
				+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
