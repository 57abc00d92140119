/*
 * Reads a relationship id from the id attribute in the office relationships namespace, so an id
 * attribute outside that namespace is not picked up.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RelId extends ElementRecord {
	public String id;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		id = new String(value);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		// No children are allowed, and any child element throws.
		throw new RuntimeException("Element 'CT_RelId' sholdn't have child element '" + elementName + "'!");
	}

}
