/*
 * Stores the val attribute of a leaf element as text and rejects any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Crosses extends ElementRecord {
	public String val;

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		String v = xmlAttributes.getValue("", "val");
		// val has no default, so the element needs a val attribute or the copy throws a
		// NullPointerException.
		this.val = new String(v);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_Crosses' sholdn't have child element '" + name + "'!");
	}

}
