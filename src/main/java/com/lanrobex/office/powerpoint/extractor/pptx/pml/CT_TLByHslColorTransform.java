/*
 * Reads three integer attributes, h, s and l, from an element that has no children. Each attribute
 * is required, because Integer.parseInt throws NumberFormatException when the value is absent or
 * is not a plain integer.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLByHslColorTransform extends ElementRecord {
	public int h;
	public int s;
	public int l;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		this.h = Integer.parseInt(attrs.getValue("h"));
		this.s = Integer.parseInt(attrs.getValue("s"));
		this.l = Integer.parseInt(attrs.getValue("l"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_TLByHslColorTransform' sholdn't have child element '" + qName + "'!");
	}

}
