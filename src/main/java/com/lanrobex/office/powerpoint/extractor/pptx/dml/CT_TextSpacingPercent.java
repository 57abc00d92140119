/*
 * Reads a single required integer val attribute and takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextSpacingPercent extends ElementRecord {
	public int val;    //percentage, See ST_TextSpacingPercent
	
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// If val is absent, getValue returns null and Integer.parseInt(null) throws
		// NumberFormatException, which ends the parse.
		val = Integer.parseInt(attr.getValue("val"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_TextSpacingPercent' sholdn't have child element '"+
				localName +"'!");
	}

}
