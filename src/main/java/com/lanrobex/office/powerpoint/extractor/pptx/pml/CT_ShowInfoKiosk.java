/*
 * Holds the restart value of a kiosk element as a long, which stays 300000 unless a restart
 * attribute supplies another value. The element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShowInfoKiosk extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String restartAttr = attributes.getValue("restart");
		// If the attribute is absent, the default is kept. If it is present but not a decimal
		// long, Long.parseLong throws NumberFormatException.
		if (restartAttr != null) 
			restart = Long.parseLong(restartAttr);
	}

	public long restart = 300000;
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Every child element name is rejected with a RuntimeException.
		throw new RuntimeException("Element 'CT_ShowInfoKiosk' sholdn't have child element '" + name + "'!");		
	}

}
