/*
 * Reads the relationships-namespace id of one slide reference. The element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideRelationshipListEntry extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String idAttr = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		// The attribute is required. When it is absent, new String receives null and throws
		// NullPointerException.
		id = new String(idAttr);
	}

	public String id;
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_SlideRelationshipListEntry' sholdn't have child element '" + name + "'!");		
	}

}
