/*
 * Stores the required val attribute as a string and throws on any child element. A missing val
 * makes new String(null) raise NullPointerException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NumFmt extends ElementRecord {

	public String val;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.val = new String(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_NumFmt' sholdn't have child element '" + qName + "'!");
	}

}
