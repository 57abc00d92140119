/*
 * Stands for an element that carries neither attributes nor children: attributes are ignored and
 * any child name raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Empty extends ElementRecord {
	
	
	public ElementRecord getHandlerWithSetMember(String name){
		throw new RuntimeException("Element 'CT_Empty' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
	}
	

}
