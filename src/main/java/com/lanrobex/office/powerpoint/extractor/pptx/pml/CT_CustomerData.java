/*
 * Reads the id attribute in the relationships namespace of a childless element; a plain id
 * attribute without that namespace is not looked up.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomerData extends ElementRecord {
	public String id;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships","id");
		// The attribute is required: without it new String(null) throws NullPointerException.
		id = new String(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		throw new RuntimeException("Element 'CT_CustomerData' sholdn't have child element '" + elementName + "'!");
	}

}
