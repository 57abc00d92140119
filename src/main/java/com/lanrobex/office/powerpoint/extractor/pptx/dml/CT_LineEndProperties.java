/*
 * Holds three line-end attributes as raw text and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LineEndProperties extends ElementRecord {

	/**
	 * No defaults are set, so each field stays null when its attribute is absent and a reader of
	 * these fields has to handle null.
	 */
	public String type; // attribute
	public String w; // attribute
	public String len; // attribute

	public CT_LineEndProperties() {
		super();
	}
	
	/**
	 * Values are stored unparsed, so any string is kept exactly as given.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmpString;
		tmpString = attributes.getValue("type");
		if (tmpString!=null) {
			// TODO: Transform into Enum
			type = new String(tmpString);
		}
		tmpString = attributes.getValue("w");
		if (tmpString!=null){
			// TODO: Transform into Enum
			w = new String(tmpString);
		}
		tmpString = attributes.getValue("len");
		if (tmpString!=null){
			// TODO: Transform into Enum
			len = new String(tmpString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_LineEndProperties' sholdn't have child element '"+name+"'!");
	}

}
