package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 *The anyType type is special in that it may have any content whatsoever (any elements and attributes, in any order) but does not indicate a specific type from which a schema processor could validate the content. 
 *A given element with declared type of anyType can either be left open, which then allows content of any kind, or can have its content governed by designating an attribute namespace in which the attribute values are interpreted.
 *
 */
public class anyType extends ElementRecord implements BaseType {

	public String value;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Child elements are rejected here even though anyType allows any content.
		throw new RuntimeException("Element 'anyType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// Text is appended rather than replaced, so character data delivered in several chunks
		// joins into one string; the first chunk starts from null, not from "null".
		this.value = this.value != null ? this.value + value : value;
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}
	
}
