/*
 * Reads the thresh attribute of an alpha bi-level effect as an int; the element allows no
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AlphaBiLevelEffect extends ElementRecord {

	public int thresh;
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// thresh is required: Integer.parseInt throws NumberFormatException on null or on
		// non-integer text such as "50%".
		String value0 = attributes.getValue("thresh");
		thresh = Integer.parseInt(value0);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AlphaBiLevelEffect' sholdn't have child element '" + localName + "'!");
	}
}
