/*
 * Captures the required type and optional level attributes of a chart target element, which has no
 * child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLOleChartTargetElement extends ElementRecord {
	public String type; // required attr

	public long lvl = 0; // default value

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		// no sub handlers
		throw new RuntimeException(
				"Element \'CT_TLOleChartTargetElement\' sholdn't have child element \'" + member + "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// Without a type attribute, the String constructor receives null and throws
		// NullPointerException.
		type = new String(attr.getValue("type"));

		String lvlStr = attr.getValue("lvl");
		// lvl stays 0 when absent; a non-numeric value throws NumberFormatException.
		if (lvlStr != null) {
			lvl = Long.parseLong(lvlStr);
		}
	}

}
