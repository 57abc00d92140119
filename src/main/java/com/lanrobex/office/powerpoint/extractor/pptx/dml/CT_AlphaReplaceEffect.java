/*
 * Reads the a attribute of an alpha replace effect into the alpha field; no children are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AlphaReplaceEffect extends ElementRecord {

	public int alpha;
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// The XML name is a, not alpha. The attribute is required, since parseInt throws
		// NumberFormatException on null.
		String value0 = attributes.getValue("a");
		alpha = Integer.parseInt(value0);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AlphaReplaceEffect' sholdn't have child element '" + localName + "'!");
	}
}
