/*
 * Parses the required id attribute of a childless element into a long; no child element is
 * accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomShowId extends ElementRecord {
	public long id;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("id");
		// An absent id reaches parseLong as null and throws NumberFormatException, as does text
		// outside the long range.
		id = Long.parseLong(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		throw new RuntimeException("Element 'CT_CustomShowId' sholdn't have child element '" + elementName + "'!");
	}

}
