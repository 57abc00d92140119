/*
 * Parses a chart element whose required val attribute holds a floating-point number, stored as a
 * double; child elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Double extends ElementRecord {
    public double val;

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
		// There is no absence check: a missing val passes null to Double.parseDouble, which throws
		// NullPointerException. Text such as "1e3" parses to 1000.0.
		val = Double.parseDouble(atts.getValue("", "val"));
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_Double' sholdn't have child element '" + name + "'!");
	}

}
