/*
 * Holds a boolean chart setting read from the val attribute, defaulting to true when the attribute
 * is missing. Child elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Boolean extends ElementRecord {
	public boolean val = true;

	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = attributes.getValue("", "val");
		if(_val != null)
			val = Boolean.parseBoolean(_val) ||( "1".equals(_val)? true: false);
	}
	
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_Boolean' sholdn't have child element '" + localName + "'!");
	}
}
