/*
 * Stores a point's x and y attributes as raw strings with no numeric parsing. Child elements are
 * rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AdjPoint2D extends ElementRecord {

	public String x;
	public String y;
	
	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#setAttributes(org.xml.sax.Attributes)
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Both attributes must exist, since a null from getValue makes the String copy constructor
		// throw. Values stay text; for example, x="0" is kept as the string "0".
		String value0 = attributes.getValue("x");
		x = new String(value0);
		String value1 = attributes.getValue("y");
		y = new String(value1);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#getHandlerWithSetMember(java.lang.String)
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AdjPoint2D' sholdn't have child element '" + localName + "'!");
	}
}
