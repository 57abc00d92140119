/*
 * Reads a geometry rectangle whose four edges, l, t, r and b, are kept as raw strings taken from
 * attributes; the element has no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GeomRect extends ElementRecord {
	public String l;
	public String t;
	/**
	 * All four attributes are required, and any missing one throws a NullPointerException.
	 */
	public String r2;
	public String b;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// Attributes are read in the order l, t, r, b, so when a later one is missing, the earlier
		// fields are already set at the moment the exception is thrown.
		String attr0 = attrs.getValue("l");
		this.l = new String(attr0);
		String attr1 = attrs.getValue("t");
		this.t = new String(attr1);
		// The r attribute is stored in the field r2, not in a field named r.
		String attr2 = attrs.getValue("r");
		this.r2 = new String(attr2);
		String attr3 = attrs.getValue("b");
		this.b = new String(attr3);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_GeomRect' sholdn't have child element '" + qName + "'!");
	}

}
