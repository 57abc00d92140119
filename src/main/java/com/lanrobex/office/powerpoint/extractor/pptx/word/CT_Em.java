/*
 * Records the val attribute of its element and rejects every child element with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Em extends ElementRecord {
	
	public String val;

	
	public ElementRecord getHandlerWithSetMember(String name){
		throw new RuntimeException("Element 'CT_Em' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
		
		// There is no null check here: a missing val makes new String(null) throw
		// NullPointerException.
		val = new String(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val"));
	}
	

}
