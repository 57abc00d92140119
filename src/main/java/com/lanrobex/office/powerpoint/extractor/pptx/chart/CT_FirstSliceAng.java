/*
 * Reads a first-slice-angle element: an optional val attribute, parsed as a long, replaces the
 * default of 0, and child elements raise an exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FirstSliceAng extends ElementRecord {
    public long val = 0;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
		String v = atts.getValue("", "val");
		// No range check is done here, so any value Long.parseLong accepts, such as 400 or -5, is
		// stored unchanged.
		if(v!=null)
			val = Long.parseLong(v);
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_FirstSliceAng' sholdn't have child element '" + name + "'!");
	}

}
