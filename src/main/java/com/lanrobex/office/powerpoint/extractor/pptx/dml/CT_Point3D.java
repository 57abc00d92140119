package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * All three coordinates are required.
 */
public class CT_Point3D extends ElementRecord {
	public long x;
	public long y;
	public long z;

	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
		// A missing or non-numeric x, y or z throws NumberFormatException.
		x = Long.parseLong(attributeSet.getValue("x"));
		y = Long.parseLong(attributeSet.getValue("y"));
		z = Long.parseLong(attributeSet.getValue("z"));
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_Point3D' sholdn't have child element '"+name+"'!");
	}

}
