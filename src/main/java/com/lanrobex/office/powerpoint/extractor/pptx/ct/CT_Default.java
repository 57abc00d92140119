/*
 * Holds one Default entry of a content types list: an Extension and its ContentType, both copied
 * from attributes. The element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ct;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Default extends ElementRecord {

	public String Extension;
	public String ContentType;
	
	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#setAttributes(org.xml.sax.Attributes)
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Both attributes are required: if either is absent, getValue returns null and the String
		// copy constructor throws. Extension is read first, so a missing Extension fails before
		// ContentType is looked at.
		String value0 = attributes.getValue("Extension");
		Extension = new String(value0);
		String value1 = attributes.getValue("ContentType");
		ContentType = new String(value1);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#getHandlerWithSetMember(java.lang.String)
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_Default' sholdn't have child element '" + localName + "'!");
	}

}
