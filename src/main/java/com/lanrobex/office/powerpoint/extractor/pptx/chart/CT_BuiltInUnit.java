/*
 * Records the val attribute of a leaf chart element and keeps "thousands" when the attribute is
 * absent; it accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BuiltInUnit extends ElementRecord {
	public String val = "thousands";

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		String v = xmlAttributes.getValue("", "val");
		// Only a present attribute overwrites the default, so an element without val leaves
		// "thousands".
		if (v != null) {
			this.val = new String(v);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_BuiltInUnit' sholdn't have child element '" + name + "'!");
	}

}
