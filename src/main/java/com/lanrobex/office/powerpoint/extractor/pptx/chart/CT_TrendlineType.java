/*
 * Holds a trendline type string read from the val attribute, starting as "linear"; the element
 * accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrendlineType extends ElementRecord {// <complexType>
	public String val = "linear";

	public CT_TrendlineType() {
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("", "val");
		// A missing val attribute leaves the "linear" default in place rather than clearing it.
		if (value != null) {
			value = new String(value);
			val = value;
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		throw new RuntimeException("Element 'CT_TrendlineType' sholdn't have child element '" + str + "'!");
	}
}
