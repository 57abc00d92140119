/*
 * Holds the alnAt attribute of a break element, which is the only data this class takes. Child
 * elements are refused with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ManualBreak extends ElementRecord {
	/**
	 * Alignment Source.
	 */
	public BigInteger alnAt;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
		String val = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "alnAt");
		if (null != val) {
			// The value is parsed through long, so "3" yields 3, while non-digits such as "2a" or
			// values outside the long range throw NumberFormatException before reaching
			// BigInteger.
			this.alnAt = BigInteger.valueOf(Long.parseLong(val));
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_ManualBreak' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
