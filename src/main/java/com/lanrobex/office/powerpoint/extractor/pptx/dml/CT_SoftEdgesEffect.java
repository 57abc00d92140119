/*
 * Reads the rad attribute of a soft-edges effect element as a long; the element accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SoftEdgesEffect extends ElementRecord {

	public long rad;

	public CT_SoftEdgesEffect() {
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String rad = attributes.getValue("rad");
		// rad is required: if it is missing or not a whole number, Long.parseLong throws
		// NumberFormatException.
		this.rad = Long.parseLong(rad);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_SoftEdgesEffect' sholdn't have child element '" + localName + "'!");
	}

}
