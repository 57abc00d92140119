/*
 * Records a grayscale effect element with no attributes and no allowed children; any child makes
 * getHandlerWithSetMember throw, which stops parsing of the enclosing element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GrayscaleEffect extends ElementRecord {
	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_GrayscaleEffect' sholdn't have child element '"
				+ qName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}
}
