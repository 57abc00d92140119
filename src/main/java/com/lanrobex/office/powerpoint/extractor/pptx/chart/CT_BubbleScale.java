/*
 * Reads the bubble scale from the val attribute as a whole number and keeps 100 when the attribute
 * is missing. "150" gives 150, while "150.5" or other text throws NumberFormatException. Child
 * elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BubbleScale extends ElementRecord {
	public long val = 100L;

	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = attributes.getValue("", "val");
		if(_val != null)
			val = Long.parseLong(_val);
	}

	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_BubbleScale' sholdn't have child element '" + localName + "'!");
	}

}
