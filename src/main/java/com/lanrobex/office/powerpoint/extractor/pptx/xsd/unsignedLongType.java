package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * unsignedLongType (Unsigned 64-Bit Number)
 * Specifies that an attribute contain numeric data which is an unsigned integer (an unsigned 64 bit value). 
 *
 */
public class unsignedLongType extends ElementRecord implements BaseType{

	/**
	 * BigInteger is used because values above 9223372036854775807 do not fit a signed long.
	 */
	public BigInteger value;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'unsignedLongType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// Negative text is accepted without complaint; non-numeric or empty text throws
		// NumberFormatException.
		this.value = new BigInteger(value);
	}
	
}
