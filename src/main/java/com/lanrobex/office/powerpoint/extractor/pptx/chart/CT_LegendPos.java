/*
 * Stores a childless element's val attribute as text, defaulting to "r" when the attribute is
 * absent.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LegendPos extends ElementRecord {
	public String val = "r";

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_LegendPos' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String tmp;
		// Only a present attribute overrides the default, and its text is not checked.
		tmp = attr.getValue("", "val");
		if (tmp != null) {
			val = new String(tmp);
		}
	}
}
