/*
 * Reads a childless element's val attribute as a long, leaving 100 in place when the attribute is
 * missing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LblOffset extends ElementRecord {
	public long val = 100;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_LblOffset' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String tmp;
		tmp = attr.getValue("", "val");
		if (tmp != null) {
			// A value outside the long range or containing non-digit text throws
			// NumberFormatException.
			val = Long.parseLong(tmp);
		}
	}
}
