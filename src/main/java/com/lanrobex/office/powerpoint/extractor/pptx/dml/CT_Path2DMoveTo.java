package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Move command holding a single target point.
 */
public class CT_Path2DMoveTo extends ElementRecord {
	public CT_AdjPoint2D pt;

	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		
		// A repeated pt child overwrites the earlier one; only the last is kept.
		if ("pt".equals(name)) {
			pt = new CT_AdjPoint2D();
			return pt;
		} 
		throw new RuntimeException("Element 'CT_Path2DMoveTo' sholdn't have child element '"+name+"'!");
	}
}
