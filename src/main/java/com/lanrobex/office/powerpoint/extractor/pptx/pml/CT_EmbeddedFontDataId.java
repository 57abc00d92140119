/*
 * Captures the relationships-namespace id attribute of a childless element as a string; the
 * element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EmbeddedFontDataId extends ElementRecord {
	public String id;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		// There is no null check: the id is required, and its absence throws NullPointerException
		// from new String.
		id = new String(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		throw new RuntimeException("Element 'CT_EmbeddedFontDataId' sholdn't have child element '" + elementName + "'!");
	}

}
