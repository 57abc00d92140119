/*
 * Holds one Override entry that pairs a PartName with a ContentType, both copied from attributes.
 * Any child element is rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ct;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Override extends ElementRecord {

	public String PartName;
	public String ContentType;
	
	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#setAttributes(org.xml.sax.Attributes)
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// ContentType is read before PartName. Both must be present, since a null from getValue
		// makes the copy constructor throw.
		String value0 = attributes.getValue("ContentType");
		ContentType = new String(value0);
		String value1 = attributes.getValue("PartName");
		PartName = new String(value1);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#getHandlerWithSetMember(java.lang.String)
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_Override' sholdn't have child element '" + localName + "'!");
	}

}
