/*
 * Holds an integer val attribute together with a ColorTransformEnum tag supplied by whoever
 * constructs it, so one class can be created with different tags. Children are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Angle extends ElementRecord {
	
	/**
	 * There is no no-argument constructor, so the tag must be given at creation.
	 */
	public CT_Angle(ColorTransformEnum e){
		type = e;
	}
	
	public ColorTransformEnum type;
	
	public int val;
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value0 = attributes.getValue("val");
		// val is required; a missing or non-integer value throws NumberFormatException.
		val = Integer.parseInt(value0);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_Angle' sholdn't have child element '" + localName + "'!");
	}
}
