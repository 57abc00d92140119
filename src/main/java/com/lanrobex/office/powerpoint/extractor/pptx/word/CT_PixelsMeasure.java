/*
 * Reads the required val attribute of an element without children as a whole number stored in a
 * BigInteger, and rejects any child element with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PixelsMeasure extends ElementRecord {

	// Attributes:
	public BigInteger val;

	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// Parsed through long, so "12" becomes 12. A missing, non-numeric or out-of-range val
		// throws NumberFormatException.
		val = BigInteger.valueOf(Long.parseLong(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val")));
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_PixelsMeasure' sholdn't have child element '"+name+"'!");
	}
}
