/*
 * Keeps the optional val attribute of a form field's name element. A missing attribute leaves val
 * null rather than throwing, and any child element raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FFName extends ElementRecord {
	

	public String val;
	
	public ElementRecord getHandlerWithSetMember(String name){
		throw new RuntimeException("Element 'CT_FFName' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
		String tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
		if(tempValue!=null)
			val =  new String(tempValue);
	}
	

}
