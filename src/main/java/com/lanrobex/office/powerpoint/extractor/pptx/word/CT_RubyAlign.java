/*
 * Stores the val attribute of an element that accepts no children as plain text.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RubyAlign extends ElementRecord {
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_RubyAlign' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// val is read from the wordprocessingml namespace and kept without any check against
		// allowed values; a missing val makes new String(null) throw NullPointerException.
		String valValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		val = new String(valValue);
	}

	/**
	 * The ruby alignment type.
	 */
	public String val;
}
