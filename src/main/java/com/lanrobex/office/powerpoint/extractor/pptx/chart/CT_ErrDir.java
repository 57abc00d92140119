/*
 * Stores the required val attribute of an error-direction element as a string; there is no
 * default, and no child elements are accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ErrDir extends ElementRecord {
	public String val;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
		String v = atts.getValue("", "val");
		// There is no null check, so a missing attribute makes the String copy constructor throw
		// NullPointerException before val is set.
		val = new String(v);
	}



	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_ErrDir' sholdn't have child element '" + name + "'!");
	}

}
