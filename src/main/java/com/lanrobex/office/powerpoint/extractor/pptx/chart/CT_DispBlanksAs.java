/*
 * Keeps the val attribute of a display-blanks-as element as a string, falling back to "zero" when
 * the attribute is absent. The value is not checked against any set of names, and child elements
 * are refused with an exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DispBlanksAs extends ElementRecord {
    public String val = "zero";

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    	String v = atts.getValue("", "val");
		if(v!=null)
			val = new String(v);
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_DispBlanksAs' sholdn't have child element '" + name + "'!");
	}

}
