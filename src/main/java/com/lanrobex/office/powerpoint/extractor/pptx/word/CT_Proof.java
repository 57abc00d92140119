/*
 * Holds the optional spelling and grammar attributes of a proofing-state element as plain strings.
 * The element takes no children, so any child name makes the handler lookup throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Proof extends ElementRecord{
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Attributes are looked up by namespace URI plus local name. A spelling attribute outside
		// that namespace is not seen, and the field stays null.
		String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spelling");
		if(value != null){
			spelling = new String(value);
		}	
		value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "grammar");
		if(value != null){
			grammar = new String(value);
		}	
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_Proof' sholdn't have child element '" + localName + "'!");
	}
	public String spelling ;	public String grammar ;
	
}
