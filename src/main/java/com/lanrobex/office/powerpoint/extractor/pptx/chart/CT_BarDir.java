/*
 * Keeps the bar direction from the val attribute, starting at "col". When val is absent the
 * default stays; otherwise the given text replaces it unchecked, so "bar" gives "bar". Child
 * elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BarDir extends ElementRecord {
	public String val = "col";

	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = attributes.getValue("", "val");
		if(_val != null)
			val = new String(_val);
	}

	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_BarDir' sholdn't have child element '" + localName + "'!");
	}

}
