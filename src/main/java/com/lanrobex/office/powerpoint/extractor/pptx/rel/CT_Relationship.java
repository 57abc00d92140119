/*
 * Holds one relationship entry read from XML attributes by plain qualified name, without a
 * namespace URI. TargetMode is optional, and as a leaf record it rejects any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.rel;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Relationship extends ElementRecord 
{
	public String Id;

	public String Target;

	public String TargetMode;
	
	public String Type;
	
	public String unnamed;
	
	public void setAttributes(Attributes attributes) throws SAXException
	    {
		String tempStr = null;
		if ((tempStr = attributes.getValue("TargetMode")) != null) {
			TargetMode = new String(tempStr);
		}
		tempStr = attributes.getValue("Target");
		// Target, Type and Id have no null check, so a missing one makes new String throw
		// NullPointerException.
		Target = new String(tempStr);
		
		tempStr = attributes.getValue("Type");
		Type = new String(tempStr);
		
		tempStr = attributes.getValue("Id");
		Id = new String(tempStr);
    }
	
	public ElementRecord getHandlerWithSetMember(String nodeName)
	    {
		throw new RuntimeException("Element 'CT_Relationship' sholdn't have child element '" + nodeName + "'!");
    }
	
}
