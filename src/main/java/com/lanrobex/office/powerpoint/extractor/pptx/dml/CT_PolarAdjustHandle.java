/*
 * Records a polar adjust handle element. Its six attributes are stored as raw text, with no
 * numeric check, and each stays null when absent. The single pos child becomes a point record that
 * getHandlerWithSetMember stores and returns for the parser to fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PolarAdjustHandle extends ElementRecord {
	/**
	 * These fields are null until setAttributes finds the matching attribute.
	 */
	public String gdRefR;
	public String minR;
	public String maxR;
	public String gdRefAng;
	public String minAng;
	public String maxAng;
	public CT_AdjPoint2D pos;	

	/**
	 * Assign the attributes of element
	 */
	public void setAttributes(Attributes attributeSet) throws SAXException {
		String value_gdRefR=attributeSet.getValue("gdRefR");
		if (value_gdRefR!=null) {
			gdRefR = new String(value_gdRefR);		
		}
		
		String value_minR=attributeSet.getValue("minR");
		if (value_minR!=null) {
			minR = new String(value_minR);		
		}
		
		String value_maxR=attributeSet.getValue("maxR");
		if (value_maxR!=null) {
			maxR = new String(value_maxR);			
		}
		
		String value_gdRefAng=attributeSet.getValue("gdRefAng");
		if (value_gdRefAng!=null) {
			gdRefAng = new String(value_gdRefAng);		
		}
		
		String value_minAng=attributeSet.getValue("minAng");
		if (value_minAng!=null) {
			minAng = new String(value_minAng);		
		}
		
		String value_maxAng=attributeSet.getValue("maxAng");
		if (value_maxAng!=null) {
			maxAng = new String(value_maxAng);			
		}
	}

	/**
	 * Returns the handler for the element.
	 * Called when a new internal element is found.
	 * @param name element name
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		
		if ("pos".equals(name)) {
			// A repeated pos child replaces the earlier point. Only the last one is kept.
			pos = new CT_AdjPoint2D();
			return pos;
		} 
		// Any other child name aborts parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_PolarAdjustHandle' sholdn't have child element '"+name+"'!");
	}

}
