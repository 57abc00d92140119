/*
 * Leaf record that keeps the namespaced val attribute as a string and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NumRestart extends ElementRecord {
	public String val;

	public void setAttributes(Attributes atts) throws SAXException {
		String str;
		// No null check follows, so the element is expected to carry w:val. An unprefixed val
		// attribute has no namespace and is not found by this lookup.
		str = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.val = new String(str);
	}

	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException(
				"Element 'CT_NumRestart' sholdn't have child element '" + localName + "'!");
	}
}
