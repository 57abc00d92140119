/*
 * Leaf record that keeps its element's val attribute as text and rejects every child element by
 * throwing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextboxTightWrap extends ElementRecord {

	public String val;

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException("Element 'CT_TextboxTightWrap' sholdn't have child element '" + nodeName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String att = null;
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is treated as required: without it getValue yields null and new String(null) throws
		// NullPointerException.
		val = new String(att);
	}
}
