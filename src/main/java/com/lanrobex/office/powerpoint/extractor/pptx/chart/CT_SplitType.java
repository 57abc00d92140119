/*
 * Stores the split type given by val as a string, using "auto" when the attribute is absent; child
 * elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SplitType extends ElementRecord {

	public String val = "auto";
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tempString = attributes.getValue("", "val");
		// No validation is done, so any text in val replaces the default verbatim.
		if(tempString!=null){
			val=new String(tempString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_SplitType' sholdn't have child element '"+localName+"'!");
	}

}
