/*
 * Reads no attributes and accepts no children, so an instance carries no parsed data of its own.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_String extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Any child element aborts parsing with a RuntimeException.
		throw new RuntimeException("Element 'ST_String' sholdn't have child element '"
				+ localName + "'!");
	}

	/**
	 * Delegates with a null URI and always ends in the exception above.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
