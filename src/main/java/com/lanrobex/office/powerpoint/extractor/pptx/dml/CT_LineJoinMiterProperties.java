/*
 * Holds the lim attribute of an element that takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LineJoinMiterProperties extends ElementRecord {

	/**
	 * Stays 0 when lim is absent.
	 */
	public int lim;

	public CT_LineJoinMiterProperties() {
		super();
		lim = 0;
	}
	
	/**
	 * lim is parsed with Integer.parseInt, so "800000" gives 800000, while a decimal or
	 * out-of-range value throws NumberFormatException.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmpString;
		tmpString = attributes.getValue("lim");
		if (tmpString!=null) {
			lim = Integer.parseInt(tmpString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_LineJoinMiterProperties' sholdn't have child element '"+name+"'!");
	}

}
