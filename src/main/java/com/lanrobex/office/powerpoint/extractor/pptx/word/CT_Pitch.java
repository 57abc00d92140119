/*
 * Reads the single required val attribute of an element without children, as a string. A missing
 * val makes the String constructor throw NullPointerException, and any child element throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Pitch extends ElementRecord {

	// Attributes:
	public String val;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String valString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
		val = new String(valString);		
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_Pitch' sholdn't have child element '"+name+"'!");
	}

}
