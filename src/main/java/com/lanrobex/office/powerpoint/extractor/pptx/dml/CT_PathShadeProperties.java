package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Path attribute kept as a raw string; fillToRect stays null unless that child appears.
 */
public class CT_PathShadeProperties extends ElementRecord {
	public String path;
	public CT_RelativeRect fillToRect;

	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
		// The path field stays null when the attribute is absent.
		String value_path=attributeSet.getValue("path");
		if (value_path!=null) {
			path = new String(value_path);
		}
	}
	
	

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		
		// A repeated fillToRect replaces the earlier one.
		if ("fillToRect".equals(name)) {
			fillToRect = new CT_RelativeRect();
			return fillToRect;
		} 
		
		throw new RuntimeException("Element 'CT_PathShadeProperties' sholdn't have child element '"+name+"'!");
	}

}
