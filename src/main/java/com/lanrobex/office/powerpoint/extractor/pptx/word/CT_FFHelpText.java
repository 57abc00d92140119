/*
 * Stores the optional type and val attributes of a form field's help text. Each is read in the
 * wordprocessingml namespace and left null when absent, and no child element is accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FFHelpText extends ElementRecord {
	

	public String type;
	public String val;
	
	public ElementRecord getHandlerWithSetMember(String name){
		throw new RuntimeException("Element 'CT_FFHelpText' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
		String tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","type");
		if(tempValue!=null)
			type =  new String(tempValue);

		// Reuses tempValue; val is checked and copied independently of type.
		tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
		if(tempValue!=null)
			val =  new String(tempValue);
	}
	

}
