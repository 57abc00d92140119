/*
 * Stores four long edge values read from the l, t, r and b attributes. It accepts no child
 * elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.wordprocessingDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EffectExtent extends ElementRecord {
	public long l;
	public long t;
	public long right;
	public long b;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// All four attributes are required: a missing or non-numeric value throws
		// NumberFormatException. The r attribute is stored in the field right.
		l = Long.parseLong(attributes.getValue("", "l"));

		t = Long.parseLong(attributes.getValue("", "t"));

		right = Long.parseLong(attributes.getValue("", "r"));

		b = Long.parseLong(attributes.getValue("", "b"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_EffectExtent' sholdn't have child element '" + name + "'!");
	}

}
