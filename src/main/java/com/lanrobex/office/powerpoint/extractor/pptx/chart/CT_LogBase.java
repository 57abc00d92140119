/*
 * Reads a childless element's val attribute as a double; val has no default and is 0.0 until
 * setAttributes runs.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LogBase extends ElementRecord {
	public double val;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_LogBase' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String tmp;
		tmp = attr.getValue("", "val");
		// Text such as "abc" makes Double.parseDouble throw NumberFormatException.
		val = Double.parseDouble(tmp);
	}
}
