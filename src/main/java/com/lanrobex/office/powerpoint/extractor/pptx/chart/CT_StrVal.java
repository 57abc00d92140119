/*
 * Represents one cached string point: a required numeric idx attribute plus its text in a v child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_StrVal extends ElementRecord {

	public long idx;
	public ST_XstringType v;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// idx must be present and numeric; a missing attribute hands Long.parseLong a null, which
		// throws NumberFormatException.
		idx=Long.parseLong(attributes.getValue("", "idx"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("v".equals(localName)){
			v=new ST_XstringType();
			return v;
		}
		throw new RuntimeException("Element 'CT_StrVal' sholdn't have child element '"+localName+"'!");
	}

}
