package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ST_Byte (signed 8-bit value)
 * Specifies that an attribute contain numeric data which is a byte integer (a signed 8 bit value). 
 *
 */
public class byteType extends ElementRecord implements BaseType {

	public byte value;
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'byteType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// Values outside -128..127 or non-numeric text throw NumberFormatException; leading or
		// trailing white space is not trimmed.
		this.value = Byte.parseByte(value);
	}
	
}
