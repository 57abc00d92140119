/*
 * Reads the spoke count of a wheel transition, which accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WheelTransition extends ElementRecord {
	public long spokes = 4;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String str = attrs.getValue("spokes");
		if (str != null)
		{
			// Parsed as a decimal long, so 8 gives 8, while 4.0 or an empty value throws
			// NumberFormatException. A missing attribute keeps 4.
			spokes = Long.parseLong(str);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Every child name is rejected.
		throw new RuntimeException("Element 'CT_WheelTransition' sholdn't have child element '"+localName+"'!");
	}

}
