package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ST_Double (64-bit binary floating point)
 * Specifies that an attribute contain numeric data which is a double precision floating point value
 *
 */
public class doubleType extends ElementRecord implements BaseType {

	public double value;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'doubleType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// Double.parseDouble trims white space and also accepts forms such as "NaN", "Infinity"
		// and a trailing d; empty text throws NumberFormatException.
		this.value = Double.parseDouble(value);
	}
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}
	
}
