/*
 * Reads a required numeric val attribute into a long and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Skip extends ElementRecord {

	public long val;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// There is no default: a missing val makes getValue return null, and Long.parseLong(null)
		// throws NumberFormatException, as does non-numeric text.
		val=Long.parseLong(attributes.getValue("", "val"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_Skip' sholdn't have child element '"+localName+"'!");
	}

}
