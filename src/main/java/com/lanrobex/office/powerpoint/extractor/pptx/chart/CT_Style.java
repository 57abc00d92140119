/*
 * Reads a required numeric style number from val into a long; child elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Style extends ElementRecord {

	public long val;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// There is no default or range check: a missing val throws NumberFormatException, and any
		// parsable number, even a negative one, is kept.
		val=Long.parseLong(attributes.getValue("", "val"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_Style' sholdn't have child element '"+localName+"'!");
	}

}
