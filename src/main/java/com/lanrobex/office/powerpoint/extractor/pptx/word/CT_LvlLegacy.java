/*
 * Stores three optional attributes of one element, keeping legacy as text and parsing the other
 * two as numbers, and rejects every child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LvlLegacy extends ElementRecord {

	public String legacy;
	public BigInteger legacySpace;
	public BigInteger legacyIndent;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacy");
		if (temp != null) {
			this.legacy = new String(temp);
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacySpace");
		if (temp != null) {
			// Both numeric attributes go through Long.parseLong, so a present value must be a
			// decimal integer in long range; "360" yields 360. An absent attribute leaves its
			// field null.
			this.legacySpace = BigInteger.valueOf(Long.parseLong(temp));
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacyIndent");
		if (temp != null) {
			this.legacyIndent = BigInteger.valueOf(Long.parseLong(temp));
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_LvlLegacy' sholdn't have child element '" + qName + "'!");
	}

}
