/*
 * Reads a required numeric val and an optional numeric id from its element, stores both as
 * BigInteger, and accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FitText extends ElementRecord {
	

	public BigInteger val;
	public BigInteger id;
	
	public ElementRecord getHandlerWithSetMember(String name){
		throw new RuntimeException("Element 'CT_FitText' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
		// Parsing goes through Long.parseLong, so "1440" becomes BigInteger 1440, while a missing
		// val or one outside the long range, such as 9223372036854775808, throws
		// NumberFormatException.
		val = BigInteger.valueOf( Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val")));
	
		String tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id");
		if(tempValue!=null)
			id = BigInteger.valueOf( Long.parseLong(tempValue));
	}
	

}
