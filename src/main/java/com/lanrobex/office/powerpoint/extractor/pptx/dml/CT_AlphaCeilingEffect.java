/*
 * Represents an alpha ceiling effect that carries no attributes and accepts no children, so only
 * its presence is recorded. Any child element triggers a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AlphaCeilingEffect extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AlphaCeilingEffect' sholdn't have child element '" + localName + "'!");
	}
}
