/*
 * Parses a drop-down form field: result and default are single number records, while each
 * listEntry child appends a string record to listEntry in document order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FFDDList extends ElementRecord {
	
	public CT_DecimalNumber result;
	/**
	 * Filled from the child named default; the field cannot use that name because it is a Java
	 * keyword.
	 */
	public CT_DecimalNumber default2;
	public List<CT_String> listEntry = new ArrayList<CT_String>();
	
	public ElementRecord getHandlerWithSetMember(String name){
		if("result".equals(name)){
			result = new CT_DecimalNumber();
			return result;
		}else if("default".equals(name)){
			default2 = new CT_DecimalNumber();
			return default2;
		}else if("listEntry".equals(name)){
			CT_String newItem = new CT_String();
			listEntry.add(newItem);
			return newItem;
		}

		throw new RuntimeException("Element 'CT_FFDDList' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
		
	}
	

}
