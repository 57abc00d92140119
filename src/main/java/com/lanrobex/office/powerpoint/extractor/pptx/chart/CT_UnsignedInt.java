/*
 * Parses the val attribute of an element as a number into a long; the element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_UnsignedInt extends ElementRecord {// <complexType>
	public long val;

	public CT_UnsignedInt() {
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// A long holds every 32-bit unsigned value, for example 4294967295. A missing or
		// non-numeric val throws NumberFormatException.
		val = Long.parseLong(attr.getValue("", "val"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		throw new RuntimeException("Element 'CT_UnsignedInt' sholdn't have child element '" + str + "'!");
	}
}
