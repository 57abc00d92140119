/*
 * Copies a single attribute value into unnamed and rejects every child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_StringType extends ElementRecord {

	public String unnamed = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = null;
		_val = attributes.getValue("", "");
		// The copy has no null check, so if the lookup finds no attribute, the String constructor
		// throws NullPointerException.
		unnamed = new String(_val);
	}

	/**
	 * Any child element stops parsing with a RuntimeException.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException(
				"Element 'ST_StringType' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
