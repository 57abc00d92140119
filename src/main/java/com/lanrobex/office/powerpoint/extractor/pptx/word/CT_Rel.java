/*
 * Keeps the id attribute of an element that accepts no children as a string.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Rel extends ElementRecord {
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_Rel' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// The id is looked up in the relationships namespace, not the wordprocessingml one used by
		// CT_RubyAlign; if it is absent, new String(null) throws NullPointerException.
		String idValue = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		id = new String(idValue);
	}

	/**
	 * Relationship ID
	 */
	public String id;
}
