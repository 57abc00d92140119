/*
 * Holds the script and typeface attributes of a supplemental font entry; the element takes no
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SupplementalFont extends ElementRecord {

	public String script;

	public String typeface;

	public CT_SupplementalFont() {
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("script");
		// Both attributes are required: new String throws NullPointerException if either is
		// missing. If only typeface is missing, script is already set when the exception is
		// thrown.
		this.script = new String(value);
		value = attributes.getValue("typeface");
		this.typeface = new String(value);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_SupplementalFont' sholdn't have child element '" + localName + "'!");
	}

}
