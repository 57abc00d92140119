package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Arc command; all four values are kept as raw strings and never parsed here.
 */
public class CT_Path2DArcTo extends ElementRecord {
	public String wR;
	public String hR;
	public String stAng;
	public String swAng;

	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
		// No null check here, unlike the other records, so all four attributes are treated as
		// required.
		String value_wR=attributeSet.getValue("wR");
		wR = new String(value_wR);	
		
		String value_hR=attributeSet.getValue("hR");
		hR = new String(value_hR);	
		
		String value_stAng=attributeSet.getValue("stAng");
		stAng = new String(value_stAng);	
		
		String value_swAng=attributeSet.getValue("swAng");
		swAng = new String(value_swAng);	
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		// An arc command takes no child elements.
		throw new RuntimeException("Element 'CT_Path2DArcTo' sholdn't have child element '"+name+"'!");
	}

}
