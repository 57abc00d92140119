/*
 * Holds a rotation value as a long parsed from the val attribute, and it stays zero when the
 * attribute is missing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RotY extends ElementRecord {
	public long val;

	public CT_RotY() {
		val = 0;
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("", "val");
		if (value != null) {
			// Long.parseLong accepts a wider range than the int parse in CT_RotX, but it still
			// throws NumberFormatException on non-numeric text.
			val = Long.parseLong(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		throw new RuntimeException("Element 'CT_RotY' sholdn't have child element '" + elementName + "'!");
	}

}
