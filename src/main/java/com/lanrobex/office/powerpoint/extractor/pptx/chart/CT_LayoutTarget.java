/*
 * Keeps the val attribute of a childless element as text; "outer" remains when the attribute is
 * absent.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LayoutTarget extends ElementRecord {
	public String val = "outer";

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_LayoutTarget' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String tmp;
		tmp = attr.getValue("", "val");
		if (tmp != null) {
			// Any present value replaces the default unchanged, with no check of its content.
			val = new String(tmp);
		}
	}
}
