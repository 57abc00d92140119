package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 * unsignedShortType (unsigned 16-bit value) 
 * Specifies that an attribute contain numeric data which is an unsigned integer (an unsigned 16 bit value). 
 *
 */
public class unsignedShortType extends ElementRecord implements BaseType {

	/**
	 * An int holds the full unsigned 16-bit range up to 65535.
	 */
	public int value;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'unsignedShortType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// The range is not checked, so values below 0 or above 65535 are stored as parsed.
		this.value = Integer.parseInt(value);
	}
	
}
