package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * shortType (signed 16-bit value)
 * Specifies that an attribute contain numeric data which is a signed integer (a signed 16 bit value). 
 *
 */
public class shortType extends ElementRecord implements BaseType {

	public short value;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'shortType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// Values outside -32768..32767 throw NumberFormatException; white space is not trimmed.
		this.value = Short.parseShort(value);
	}
	
}
