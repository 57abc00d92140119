/*
 * Gathers a string element's text into value; attributes are ignored, and any child element makes
 * getHandlerWithSetMember throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/***
 * stringType (String)
 * Specifies that this attribute contains text data
 * 
 */
public class stringType extends ElementRecord implements BaseType
{
	public String value;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'stringType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// Appends rather than replaces, so text given in pieces is joined: "ab" then "c" gives
		// "abc"; the first call, with value null, stores the text as is.
		this.value = this.value != null ? this.value + value : value;
	}
	
}
