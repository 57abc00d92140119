/*
 * Holds three integer attributes, hue, sat and lum, read from one element that takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HSLEffect extends ElementRecord {

	public int	hue;
	public int	sat;
	public int	lum;

	/**
	 * All three start at 0, so an attribute that is absent leaves its field at 0.
	 */
	public CT_HSLEffect() {
		super();
		hue = 0;
		sat = 0;
		lum = 0;
	}
	
	/**
	 * Each attribute that is present goes through Integer.parseInt: hue="-600000" gives -600000,
	 * while a decimal such as "1.5" or a value above 2147483647 throws NumberFormatException.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmpStr;
		tmpStr = attributes.getValue("hue");;
		if (tmpStr!=null) {
			hue = Integer.parseInt(tmpStr);
		}
		tmpStr = attributes.getValue("sat");;
		if (tmpStr!=null) {
			sat = Integer.parseInt(tmpStr);
		}
		tmpStr = attributes.getValue("lum");;
		if (tmpStr!=null) {
			lum = Integer.parseInt(tmpStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_HSLEffect' sholdn't have child element '"+name+"'!");
	}

}
