package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Close command; it has no attributes and no children, and only its position in the command list
 * matters.
 */
public class CT_Path2DClose extends ElementRecord {

	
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
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Any child element is rejected.
		throw new RuntimeException("Element 'CT_Path2DClose' sholdn't have child element '"+name+"'!");
	}

}
