/*
 * Stores the optional type and val attributes of a form field's status text, each from the
 * wordprocessingml namespace and copied only when present; any child element is rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FFStatusText extends ElementRecord {
	

	public String type;
	public String val;
	
	public ElementRecord getHandlerWithSetMember(String name){
		throw new RuntimeException("Element 'CT_FFStatusText' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
		// Absent attributes are skipped, so a status text with only val still parses and leaves
		// type null.
		String tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","type");
		if(tempValue!=null)
			type =  new String(tempValue);

		tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
		if(tempValue!=null)
			val =  new String(tempValue);
	}
	

}
