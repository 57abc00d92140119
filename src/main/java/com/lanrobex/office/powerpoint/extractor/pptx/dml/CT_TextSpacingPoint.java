/*
 * Holds a point-based spacing value as an int read from the required val attribute; child elements
 * are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextSpacingPoint extends ElementRecord {

	public int val;
	
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// A missing or non-integer val throws NumberFormatException here.
		val = Integer.parseInt(attr.getValue("val"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_TextSpacingPoint' sholdn't have child element '"+
				localName +"'!");
	}

}
