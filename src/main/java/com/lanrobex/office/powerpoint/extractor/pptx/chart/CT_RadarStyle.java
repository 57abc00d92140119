/*
 * Holds the radar style value read from the val attribute, defaulting to standard when the
 * attribute is missing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * radarStyle (Radar Style)
 * 
 * 
 */

public class CT_RadarStyle extends ElementRecord {

	public String val;

	public CT_RadarStyle() {
		val = "standard";
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// Reads the unqualified val attribute; if it is absent, the default set in the constructor
		// is kept.
		String value = attr.getValue("", "val");
		if (value != null) {
			val = new String(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		throw new RuntimeException("Element 'CT_RadarStyle' sholdn't have child element '" + elementName + "'!");
	}

}
