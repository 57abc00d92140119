/*
 * Reads a childless element's val attribute as a long, defaulting to 10 when the attribute is
 * absent; any child element throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HoleSize extends ElementRecord {
	public long val = 10;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_HoleSize' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String tmp;
		tmp = attr.getValue("", "val");
		if (tmp != null) {
			// Text that is not a whole number, for example "7.5", makes Long.parseLong throw
			// NumberFormatException.
			val = Long.parseLong(tmp);
		}
	}
}
