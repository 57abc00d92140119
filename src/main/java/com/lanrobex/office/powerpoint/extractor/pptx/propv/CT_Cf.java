/*
 * Leaf record for a cf element: it keeps an optional format attribute and, as bytes, the attribute
 * looked up by an empty name, and it rejects any child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.propv;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Cf extends ElementRecord {

	public String format;
	public byte[] unnamed;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmp__ = attributes.getValue("");
		// getBytes() encodes with the platform default charset.
		this.unnamed = new String(tmp__).getBytes();
		tmp__ = attributes.getValue("format");
		// An absent format attribute leaves the field null.
		if (tmp__ != null) {
			this.format = new String(tmp__);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException(
				"Element 'CT_Cf' sholdn't have child element '" + name + "'!");
	}

}
