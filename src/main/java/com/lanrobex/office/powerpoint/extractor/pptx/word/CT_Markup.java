/*
 * Reads a required numeric id attribute into a BigInteger and allows no children. The text passes
 * through Long.parseLong first, so "5" gives 5, while a missing, non-numeric or out-of-range id
 * throws NumberFormatException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Markup extends ElementRecord {

	public BigInteger id;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		this.id = BigInteger.valueOf(Long.parseLong(temp));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_Markup' sholdn't have child element '" + qName + "'!");
	}

}
