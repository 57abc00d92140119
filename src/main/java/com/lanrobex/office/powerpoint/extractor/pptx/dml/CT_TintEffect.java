/*
 * Reads a tint effect's hue and amount as integers from attributes; children are not allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TintEffect extends ElementRecord {
	public int hue;
	public int amt;
	/**
	 * Both start at 0, which is the value left when an attribute is missing; a present but
	 * non-numeric value throws NumberFormatException.
	 */
	public CT_TintEffect(){
		hue = 0;
		amt = 0;
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String val;
		val = attr.getValue("hue");
		if(null != val){
			hue = Integer.parseInt(val);
		}
		val = attr.getValue("amt");
		if(null != val){
			amt = Integer.parseInt(val);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_TintEffect' sholdn't have child element '"+
				localName +"'!");
	}

}
