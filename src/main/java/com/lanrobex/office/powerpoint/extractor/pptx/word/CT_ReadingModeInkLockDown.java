/*
 * Reads four attributes of an element that accepts no children, keeping actualPg as text and the
 * three sizes as BigInteger.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ReadingModeInkLockDown extends ElementRecord {
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_ReadingModeInkLockDown' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// Lookups use the wordprocessingml namespace URI, so only attributes qualified with it are
		// found; if actualPg is absent, new String(null) throws NullPointerException.
		String actualPgValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "actualPg");
		actualPg = new String(actualPgValue);
		// Each value goes through Long.parseLong, so it must be a whole number within long range.
		// For example, "240" gives 240, while "12.5" or a missing attribute throws
		// NumberFormatException and keeps any fields already set above.
		w2 = BigInteger.valueOf(Long.parseLong(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")));
		h = BigInteger.valueOf(Long.parseLong(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h")));
		fontSz = BigInteger.valueOf(Long.parseLong(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fontSz")));
	}

	/**
	 * Actual Pages
	 */
	public String actualPg;
	/**
	 * Ink Canvas Height
	 */
	public BigInteger h;
	/**
	 * Ink Font Size
	 */
	public BigInteger fontSz;
	/**
	 * Ink Canvas Width (the "w" attribute)
	 */
	public BigInteger w2;
}
