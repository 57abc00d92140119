/*
 * Records the required val attribute as text and rejects child elements. An element without val
 * makes new String(null) throw NullPointerException, so a record that got through setAttributes
 * holds a non-null val.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MacroName extends ElementRecord {

	public String val;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.val = new String(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_MacroName' sholdn't have child element '" + qName + "'!");
	}

}
