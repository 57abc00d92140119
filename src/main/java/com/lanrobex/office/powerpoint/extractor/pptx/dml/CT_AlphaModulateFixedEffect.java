/*
 * Reads the amt attribute of a fixed alpha modulate effect into an int; no children are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AlphaModulateFixedEffect extends ElementRecord {

	/**
	 * Kept as the value when the amt attribute is absent.
	 */
	public int amt = 100000;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value0 = attributes.getValue("amt");
		// Only a present attribute is parsed. For example, amt="50000" sets 50000, while text that
		// is not an integer throws NumberFormatException.
		if (value0 != null)
		amt = Integer.parseInt(value0);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#getHandlerWithSetMember(java.lang.String)
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AlphaModulateFixedEffect' sholdn't have child element '" + localName + "'!");
	}
}
