package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * booleanType (Boolean)
 * Logical values, that is, a binary choice can be encoded in a variety of manners. The following enumeration lists all possible Boolean values valid within XML Schema. The 
 * only XML values that are valid Boolean values are true, on, false, off. Implementations can produce any of the four values, but it is suggested that true/false be generated.
 *
 */
public class booleanType extends ElementRecord implements BaseType {

	public boolean value;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'booleanType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// Reset first so a reused record never keeps an earlier true.
		this.value = false;
		// Only "true" (any case) and "1" give true; "on", "off", "0" and any other text give false
		// without error.
		if (Boolean.parseBoolean(value) || "1".equals(value)){
			this.value = true;
		}
	}
	
}
