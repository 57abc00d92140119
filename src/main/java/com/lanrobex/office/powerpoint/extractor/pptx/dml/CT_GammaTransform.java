/*
 * Marks a gamma color transform whose kind is given at construction. The element carries no
 * attributes or children, so its type field is its only data.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GammaTransform extends ElementRecord {
	
	public ColorTransformEnum type;
	
	public CT_GammaTransform(ColorTransformEnum type){
		this.type = type;
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_GammaTransform' sholdn't have child element '" + qName + "'!");
	}

	/**
	 * Nothing is read here, so any attribute on the element is dropped.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {

	}

}
