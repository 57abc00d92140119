package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * intType (Signed 32-Bit Number)
 * Specifies that an attribute contain numeric data which is a signed integer (a signed 32 bit value)
 *
 */
public class intType extends ElementRecord implements BaseType {

	public int value;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'intType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// Values beyond the signed 32-bit range or white-space padded text throw
		// NumberFormatException.
		this.value = Integer.parseInt(value);
	}
	
}
