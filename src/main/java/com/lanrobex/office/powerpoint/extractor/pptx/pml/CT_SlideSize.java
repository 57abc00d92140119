/*
 * Reads a slide size element: the integers cx and cy, and a type string defaulting to "custom". No
 * children are accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideSize extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// cx and cy are required and must fit in an int. A missing or non-numeric value, or one
		// above 2147483647, makes Integer.parseInt throw NumberFormatException.
		cx = Integer.parseInt(attributes.getValue("cx"));
		cy = Integer.parseInt(attributes.getValue("cy"));
		String typeAttr = attributes.getValue("type");
		if (typeAttr != null) 
			type = new String(typeAttr);
	}

	public int cx;
	public int cy;
	public String type = "custom";
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_SlideSize' sholdn't have child element '" + name + "'!");		
	}

}
