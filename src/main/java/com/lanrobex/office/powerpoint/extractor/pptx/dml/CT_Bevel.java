/*
 * Parses a leaf bevel element; its preset name, width and height attributes override the defaults
 * set on the fields.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Bevel extends ElementRecord {
	public String prst = "circle"; //optional
	/**
	 * Width and height default to 76200 when absent; at 12700 EMU per point that is 6 points.
	 */
	public long w = 76200L; //optional
	public long h = 76200L; //optional


	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		// Each attribute is parsed only when present, so giving only w="50800" leaves h at 76200
		// and prst at circle.
		if((temp = attributes.getValue("w"))!=null)
			w = Long.parseLong(temp);
		if((temp = attributes.getValue("h"))!=null)
			h = Long.parseLong(temp);
		if((temp = attributes.getValue("prst"))!=null)
			prst = new String(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_Bevel' " + "sholdn't have child element '" + name + "'!");
	}

}
