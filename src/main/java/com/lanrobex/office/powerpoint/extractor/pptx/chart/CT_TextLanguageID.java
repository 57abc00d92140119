/*
 * Reads the val attribute of a language-ID element into a string; the element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextLanguageID extends ElementRecord {// <complexType>
	public String val;

	public CT_TextLanguageID() {
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("", "val");

		// With no unqualified val attribute, getValue returns null and this copy throws
		// NullPointerException, because there is no default to fall back on.
		val = new String(value);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		throw new RuntimeException("Element 'CT_TextLanguageID' sholdn't have child element '" + str + "'!");
	}
}
