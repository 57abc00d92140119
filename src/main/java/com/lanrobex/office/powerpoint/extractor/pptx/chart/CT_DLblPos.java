package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Record for a data label position, read from val.
 */
public class CT_DLblPos extends ElementRecord {
	public String val;

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		String v = xmlAttributes.getValue("", "val");
		// val must be present; if it is missing, the null returned by getValue makes the String
		// constructor throw.
		this.val = new String(v);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_DLblPos' sholdn't have child element '" + name + "'!");
	}

}
