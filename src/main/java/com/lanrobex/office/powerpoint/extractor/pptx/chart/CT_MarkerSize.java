/*
 * Reads a childless element's val attribute as a long, keeping 5 when the attribute is missing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MarkerSize extends ElementRecord {
	public long val = 5;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_MarkerSize' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String tmp;
		tmp = attr.getValue("", "val");
		if (tmp != null) {
			// Non-numeric or fractional text throws NumberFormatException; the value's range is
			// not checked.
			val = Long.parseLong(tmp);
		}
	}
}
