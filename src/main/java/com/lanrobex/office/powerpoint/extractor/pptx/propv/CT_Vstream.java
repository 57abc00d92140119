/*
 * Leaf record for a vstream element: it keeps an optional version attribute and, as bytes, the
 * attribute looked up by an empty name, and it rejects any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.propv;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Vstream extends ElementRecord {

	public byte[] unnamed;
	public String version;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmp__ = attributes.getValue("");
		// getBytes() encodes with the platform default charset; an absent version leaves that
		// field null.
		this.unnamed = new String(tmp__).getBytes();
		tmp__ = attributes.getValue("version");
		if (tmp__ != null) {
			this.version = new String(tmp__);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException(
				"Element 'CT_Vstream' sholdn't have child element '" + name
						+ "'!");
	}

}
