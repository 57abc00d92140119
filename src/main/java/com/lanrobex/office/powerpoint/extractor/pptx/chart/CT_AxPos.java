/*
 * Keeps the val attribute of an axis-position element as a string. The element may not have
 * children, so any child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AxPos extends ElementRecord {
	public String val;

	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = attributes.getValue("", "val");
		val = new String(_val);
	}

	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AxPos' sholdn't have child element '" + localName + "'!");
	}

}
