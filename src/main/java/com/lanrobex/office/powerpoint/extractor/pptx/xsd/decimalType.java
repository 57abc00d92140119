/*
 * Holds a decimal element's text as an exact BigDecimal; attributes are ignored, and any child
 * element makes getHandlerWithSetMember throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * decimalType (Decimal)
 *
 */
public class decimalType extends ElementRecord implements BaseType {

	public BigDecimal value;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'decimalType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// Each call replaces the prior value; text like "1,5" throws NumberFormatException, and
		// scale is kept, so "1.50" has scale 2.
		this.value = new BigDecimal(value);
	}
	
}
