/*
 * Keeps the val attribute of an endnote position element, which accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EdnPos extends ElementRecord {
	
	public String val;

	
	public ElementRecord getHandlerWithSetMember(String name){
		throw new RuntimeException("Element 'CT_EdnPos' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
		
		// The attribute is read in the wordprocessingml namespace; if it is absent, new
		// String(null) throws NullPointerException.
		val = new String(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val"));
	}
	

}
