/*
 * Reads the numeric val attribute of a math element that takes no children into a BigInteger. Any
 * child reported to it throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Integer2 extends ElementRecord {
	public BigInteger val;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
		// Conversion goes through Long.parseLong, so "2" becomes BigInteger 2 and any value that
		// fits in a long is kept as is. A missing attribute, non-numeric text or text outside the
		// long range throws NumberFormatException.
		val = BigInteger.valueOf(Long.parseLong(atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val")));

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_Integer2' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
