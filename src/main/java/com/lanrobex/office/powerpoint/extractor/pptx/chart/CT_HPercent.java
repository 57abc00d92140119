/*
 * Reads an element that has only a val attribute and no child elements, keeping val as a long that
 * stays 100 when the attribute is missing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HPercent extends ElementRecord {
	public long val = 100;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_HPercent' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String tmp;
		tmp = attr.getValue("", "val");
		if (tmp != null) {
			// Text that is not a whole number, such as "12.5", makes Long.parseLong throw
			// NumberFormatException.
			val = Long.parseLong(tmp);
		}
	}
}
