/*
 * Represents a color transform with no attributes and no children, identified only by the
 * ColorTransformEnum given at construction; CT_HslColor creates it for an inv child, tagged
 * Inverse.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_InverseTransform extends ElementRecord {

	public ColorTransformEnum type;
	
	public CT_InverseTransform(ColorTransformEnum type) {
		super();
		this.type = type;
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_InverseTransform' sholdn't have child element '"+name+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

}
