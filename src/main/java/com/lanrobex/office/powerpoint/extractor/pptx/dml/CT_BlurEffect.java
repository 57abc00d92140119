/*
 * Parses a leaf blur effect with an optional radius and an optional grow flag; it accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BlurEffect extends ElementRecord {
	
	public long rad = 0;
	/**
	 * When the attributes are missing, the radius is 0 and grow is true.
	 */
	public boolean grow = true;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		if((temp = attributes.getValue("rad"))!=null)
		    rad = Long.parseLong(temp);
		if((temp = attributes.getValue("grow"))!=null)
			grow = Boolean.parseBoolean(temp) || "1".equals(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_BlurEffect' " +
				"sholdn't have child element '"+name+"'!");
	}
	
}
