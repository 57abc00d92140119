/*
 * Holds a time-unit string read from the val attribute, starting as "days"; the element accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TimeUnit extends ElementRecord {// <complexType>
	public String val = "days";

	public CT_TimeUnit() {
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("", "val");
		// Only a present attribute overwrites the default, so an element without val keeps "days".
		if (value != null) {
			value = new String(value);
			val = value;
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		throw new RuntimeException("Element 'CT_TimeUnit' sholdn't have child element '" + str + "'!");
	}
}
