/*
 * Parses the element's val attribute into a long, starting from 75 when the attribute is missing;
 * child elements are not allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SecondPieSize extends ElementRecord {

	public long val = 75;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tempString = attributes.getValue("", "val");
		if(tempString!=null){
			// Long.parseLong throws NumberFormatException on non-numeric text, and no range is
			// checked, so 500 is stored as given.
			val=Long.parseLong(tempString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_SecondPieSize' sholdn't have child element '"+localName+"'!");
	}

}
