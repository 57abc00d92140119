/*
 * Reads a chart depth-percent element: its optional val attribute, parsed as a long, replaces the
 * default of 100, and any child element is rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DepthPercent extends ElementRecord {
    public long val = 100;

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    	String v = atts.getValue("", "val");
		// A missing attribute keeps the default, while non-numeric text makes Long.parseLong throw
		// NumberFormatException.
		if(v!=null)
			val = Long.parseLong(v);
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_DepthPercent' sholdn't have child element '" + name + "'!");
	}

}
