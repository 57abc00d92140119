package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * floatType (IEEE Single-Precision 32-Bit Floating Point Type)
 * Specifies that an attribute contain numeric data which is a single precision floating point type
 *
 */
public class floatType extends ElementRecord implements BaseType {

	public float value;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'floatType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// Float.parseFloat rounds to single precision, so "0.1" is held as the nearest float;
		// empty or non-numeric text throws NumberFormatException.
		this.value = Float.parseFloat(value);
	}
	
}
