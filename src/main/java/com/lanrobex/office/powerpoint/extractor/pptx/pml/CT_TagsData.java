/*
 * Holds the relationship id of a tags element, read from a namespaced attribute. No child elements
 * are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TagsData extends ElementRecord {
	// http://schemas.openxmlformats.org/officeDocument/2006/relationships
	public String id; // required attr

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		// no sub handlers
		throw new RuntimeException("Element \'CT_TagsData\' sholdn't have child element \'" + member + "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// The lookup matches the relationships namespace URI plus the local name, so an id
		// attribute in any other namespace is not found. getValue then returns null, and the
		// String constructor throws NullPointerException.
		id = new String(attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id"));
	}

}
