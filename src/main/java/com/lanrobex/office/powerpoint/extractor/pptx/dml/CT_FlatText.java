/*
 * Reads the optional z attribute of a flat-text element as a long and rejects any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FlatText extends ElementRecord {

	public long z = 0L;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String attr0 = attrs.getValue("z");
		// An absent z leaves the default of 0. Text that is present but not numeric throws
		// NumberFormatException.
		if (attr0!=null) 
			this.z = Long.parseLong(attr0);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_FlatText' sholdn't have child element '" + qName + "'!");
	}

}
