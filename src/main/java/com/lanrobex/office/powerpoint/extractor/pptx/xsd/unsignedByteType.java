package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * unsignedByteType (unsigned 8-bit value)
 * Specifies that an attribute contain numeric data which is an unsigned byte integer (an unsigned 8 bit value).
 *
 */
public class unsignedByteType extends ElementRecord implements BaseType {

	/**
	 * A short holds the full 0..255 range, which a Java byte cannot.
	 */
	public short value;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'unsignedByteType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// The range is not checked: "-5" or "300" are accepted as given; only values beyond the
		// short range throw.
		this.value = Short.parseShort(value);
	}
	
}
