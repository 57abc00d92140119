/*
 * Copies the val attribute of a childless element into a string; val has no default and stays null
 * until setAttributes runs.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LblAlgn extends ElementRecord {
	public String val;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_LblAlgn' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String text;
		text = attr.getValue("", "val");
		val = new String(text);
	}
}
