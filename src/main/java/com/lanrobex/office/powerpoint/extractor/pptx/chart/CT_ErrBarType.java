/*
 * Reads an error-bar type element: the optional val attribute is kept as a string, defaulting to
 * "both" when absent, and any child element raises an exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ErrBarType extends ElementRecord {
    public String val = "both";

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    	String v = atts.getValue("", "val");
		// The value is stored without being checked against the allowed names.
		if(v!=null)
			val = new String(v);
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_ErrBarType' sholdn't have child element '" + name + "'!");
	}

}
