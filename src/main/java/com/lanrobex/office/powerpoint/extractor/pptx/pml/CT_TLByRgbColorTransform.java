/*
 * Reads the required integer attributes r, g and b, storing r in the field red. A missing or
 * non-integer value makes Integer.parseInt throw NumberFormatException, and any child element
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLByRgbColorTransform extends ElementRecord {
	public int red;
	public int g;
	public int b;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		this.red = Integer.parseInt(attrs.getValue("r"));
		this.g = Integer.parseInt(attrs.getValue("g"));
		this.b = Integer.parseInt(attrs.getValue("b"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_TLByRgbColorTransform' sholdn't have child element '" + qName + "'!");
	}

}
