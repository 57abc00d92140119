/*
 * Records the dir attribute of a childless element, keeping "lu" when the attribute is absent and
 * rejecting every child name with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CornerDirectionTransition extends ElementRecord {
	public String dir;

	public CT_CornerDirectionTransition() {
		dir = "lu";
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("dir");
		// A missing dir leaves the constructor default, so a bare element reads as "lu".
		if (temp != null) {
			dir = new String(temp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		throw new RuntimeException("Element 'CT_CornerDirectionTransition' sholdn't have child element '" + elementName + "'!");
	}

}
