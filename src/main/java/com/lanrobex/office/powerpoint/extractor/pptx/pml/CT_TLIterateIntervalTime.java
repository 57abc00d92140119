/*
 * Keeps the required val attribute as an unparsed string for the tmAbs child of CT_TLIterateData.
 * A missing val makes new String(null) throw NullPointerException, and any child element throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLIterateIntervalTime extends ElementRecord {
    //Attributes
    public String val;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String valStr = attrs.getValue("val");
		this.val = new String(valStr);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
    	throw new RuntimeException("Element 'CT_TLIterateIntervalTime' sholdn't have child element '" + qName + "'!");
	}

}
