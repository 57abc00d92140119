/*
 * Holds an integer rotation value parsed from the val attribute, left at zero when the attribute
 * is absent.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RotX extends ElementRecord {

	public int val;

	public CT_RotX() {
		val = 0;
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("", "val");
		if (value != null) {
			// Non-numeric text or a value outside the int range makes parseInt throw
			// NumberFormatException.
			val = Integer.parseInt(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		throw new RuntimeException("Element 'CT_RotX' sholdn't have child element '" + elementName + "'!");
	}

}
