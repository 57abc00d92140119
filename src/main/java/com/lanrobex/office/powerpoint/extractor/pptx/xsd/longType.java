package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * longType (Signed 64-Bit Number) 
 * Specifies that an attribute contain numeric data which is a signed integer (a signed 64 bit value)
 *
 */
public class longType extends ElementRecord implements BaseType {

	public long value;

	@Override
	public void setValue(String value) {
		// Values beyond the signed 64-bit range or white-space padded text throw
		// NumberFormatException.
		this.value = Long.parseLong(value);
	}
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'longType' sholdn't have child element '" + name + "'!");
	}
	
}
