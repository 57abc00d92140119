/*
 * Holds a single required numeric value read from the value attribute; child elements are not
 * allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LatencyType extends ElementRecord {
	public BigDecimal value2;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value_ = attributes.getValue("", "value");
		// Passing through double means "0.010" is stored as 0.01, and a missing or non-numeric
		// value throws before value2 is assigned.
		this.value2 = BigDecimal.valueOf(Double.parseDouble(value_));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName)
	{
	    throw new RuntimeException("Element 'LatencyType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
