/*
 * Record for shape-defaults elements: it ignores all attributes and rejects every child element by
 * throwing RuntimeException, so only an element with no children parses.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShapeDefaults extends ElementRecord{

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_ShapeDefaults' sholdn't have child element '"+name+"'!");
	}

}
