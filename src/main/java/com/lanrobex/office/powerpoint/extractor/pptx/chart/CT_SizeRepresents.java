/*
 * Keeps the val attribute as a string, "area" by default, and rejects every child element with an
 * exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SizeRepresents extends ElementRecord {

	public String val = "area";
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tempString = attributes.getValue("", "val");
		// Only a present attribute overwrites the default, and its text is kept verbatim.
		if(tempString!=null){
			val=new String(tempString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_SizeRepresents' sholdn't have child element '"+localName+"'!");
	}

}
