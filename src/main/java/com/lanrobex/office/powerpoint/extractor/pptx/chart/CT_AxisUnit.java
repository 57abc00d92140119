/*
 * Reads the val attribute of an axis-unit element as a double, so "0.5" gives 0.5, and non-numeric
 * text throws NumberFormatException. Child elements are rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AxisUnit extends ElementRecord {
	public double val;

	public void setAttributes(Attributes attributes) throws SAXException {
		val = Double.parseDouble(attributes.getValue("", "val"));
	}

	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AxisUnit' sholdn't have child element '" + localName + "'!");
	}

}
