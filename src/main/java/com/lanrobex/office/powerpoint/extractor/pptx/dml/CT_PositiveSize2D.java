package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Width and height are read as longs, and both are required.
 */
public class CT_PositiveSize2D extends ElementRecord {
	public long cx;
	public long cy;

	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
		// A missing or non-numeric cx or cy throws NumberFormatException; no sign check is made.
		cx = Long.parseLong(attributeSet.getValue("cx"));
		cy = Long.parseLong(attributeSet.getValue("cy"));
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		
		throw new RuntimeException("Element 'CT_PositiveSize2D' sholdn't have child element '"+name+"'!");
	}

}
