package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 * ST_UnsignedInt (Unsigned 32-bit value)
 * Specifies that an attribute contain numeric data which is an unsigned integer (an unsigned 32 bit value). 
 *
 */
public class unsignedIntType extends ElementRecord implements BaseType {

	/**
	 * A long holds the full unsigned 32-bit range up to 4294967295.
	 */
	public long value;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'unsignedIntType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// The range is not checked, so negative text or values above 4294967295 are stored
		// unchanged.
		this.value = Long.parseLong(value);
	}
	
}
