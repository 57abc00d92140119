package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Both coordinates are required.
 */
public class CT_Point2D extends ElementRecord {
	public long x;
	public long y;	

	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
		// A missing or non-numeric x or y throws NumberFormatException, and x is parsed first.
		x = Long.parseLong(attributeSet.getValue("x"));
		y = Long.parseLong(attributeSet.getValue("y"));
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		
		throw new RuntimeException("Element 'CT_Point2D' sholdn't have child element '"+name+"'!");
	}

}
