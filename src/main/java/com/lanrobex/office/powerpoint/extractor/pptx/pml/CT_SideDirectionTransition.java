/*
 * Stores the dir attribute of a transition element as a string, defaulting to "l" when the
 * attribute is absent. The element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SideDirectionTransition extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String dirAttr = attributes.getValue("dir");
		if (dirAttr != null) 
			dir = new String(dirAttr);
	}

	public String dir = "l";
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_SideDirectionTransition' sholdn't have child element '" + name + "'!");		
	}

}
