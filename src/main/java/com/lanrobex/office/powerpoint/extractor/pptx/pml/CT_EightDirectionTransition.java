/*
 * Keeps the dir attribute of a childless element, defaulting to "l" when the attribute is absent;
 * any child element name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EightDirectionTransition extends ElementRecord {
	public String dir;// default : l

	public CT_EightDirectionTransition() {
		dir = "l";
	}
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("dir");
		// Only a present attribute overrides the default; an empty value is stored as given.
		if (temp != null) {
			dir = new String(temp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		throw new RuntimeException("Element 'CT_EightDirectionTransition' sholdn't have child element '" + elementName + "'!");
	}

}
