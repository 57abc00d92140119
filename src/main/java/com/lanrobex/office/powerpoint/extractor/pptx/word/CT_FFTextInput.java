/*
 * Holds the settings of a text-input form field: its type, default text, maximum length and
 * format. Each is a fresh record created when the matching child appears, and a later duplicate
 * replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FFTextInput extends ElementRecord {
	
	public CT_FFTextType type;
	/**
	 * Receives the child named default, which cannot be used as a Java field name.
	 */
	public CT_String default2;
	public CT_DecimalNumber maxLength;
	public CT_String format;
	
	public ElementRecord getHandlerWithSetMember(String name){
		if("type".equals(name)){
			type = new CT_FFTextType();
			return type;
		}else if("default".equals(name)){
			default2 = new CT_String();
			return default2;
		}else if("maxLength".equals(name)){
			maxLength = new CT_DecimalNumber();
			return maxLength;
		}else if("format".equals(name)){
			format = new CT_String();
			return format;
		}

		throw new RuntimeException("Element 'CT_FFTextInput' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{

	}
	

}
