/*
 * Reads the required val attribute as an int for the tmPct child of CT_TLIterateData. A missing or
 * non-integer val makes Integer.parseInt throw NumberFormatException, and any child element throws
 * a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLIterateIntervalPercentage extends ElementRecord {
    //Attributes
    public int val;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String valStr = attrs.getValue("val");
		this.val = Integer.parseInt(valStr);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
    	throw new RuntimeException("Element 'CT_TLIterateIntervalPercentage' sholdn't have child element '" + qName + "'!");
	}

}
