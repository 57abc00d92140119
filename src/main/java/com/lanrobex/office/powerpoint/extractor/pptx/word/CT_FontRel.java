/*
 * Reads an embedded font reference: a required id plus optional fontKey and subsetted strings,
 * with no child elements allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FontRel extends ElementRecord {
	
	// id is a relationship id, the other two are wordprocessingml attributes
	public String id;
	public String fontKey;
	public String subsetted;
	
	public ElementRecord getHandlerWithSetMember(String name){
		throw new RuntimeException("Element 'CT_FontRel' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
		// If the relationship id is absent, new String(null) throws NullPointerException and
		// fontKey and subsetted are never read.
		id = new String(attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships","id"));
		
		// Optional attributes are copied only when present; otherwise the field stays null.
		String tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","fontKey");
		if(tempValue!=null)
			fontKey = new String(tempValue);
		
		tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","subsetted");
		if(tempValue!=null)
			subsetted = new String(tempValue);
	}
	

}
