/*
 * Represents an element with no attributes and no children, so the object carries no data beyond
 * its class.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GvmlUseShapeRectangle extends ElementRecord {

	public CT_GvmlUseShapeRectangle() {
		super();
	}
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Any child name at all throws a RuntimeException, so this element must be empty.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_GvmlUseShapeRectangle' sholdn't have child element '"+name+"'!");
	}

}
