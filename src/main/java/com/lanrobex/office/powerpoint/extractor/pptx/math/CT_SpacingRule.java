/*
 * Parses the val attribute from the math namespace as a whole number and stores it as a
 * BigInteger, and rejects children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SpacingRule extends ElementRecord {
	public BigInteger val = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		long _val;
		// The value passes through long first. A missing attribute, non-numeric text or a number
		// beyond the long range throws NumberFormatException. For example, "2" becomes BigInteger
		// 2.
		_val = Long.parseLong(attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				"val"));
		val = BigInteger.valueOf(_val);
	}

	/**
	 * A child element is never expected, so any child throws.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException(
				"Element 'CT_SpacingRule' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
