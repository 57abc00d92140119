/*
 * Stands for an element with no attributes and no children; the object carries no data beyond its
 * class.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LineJoinBevel extends ElementRecord {

	public CT_LineJoinBevel() {
		super();
	}
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Any child name throws a RuntimeException.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_LineJoinBevel' sholdn't have child element '"+name+"'!");
	}

}
