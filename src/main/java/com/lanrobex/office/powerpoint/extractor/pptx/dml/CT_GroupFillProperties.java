package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A.3.2.20 CT_GroupFillProperties (Group Fill Properties)
 * 
 * This complex type stores the properties of the group fill applied to a group of objects, even if
 * the group is composed of multiple types of objects.
 * 
 * @see A.3.2.20 CT_GroupFillProperties (Group Fill Properties)
 * 
 */
public class CT_GroupFillProperties extends ElementRecord {
	/**
	 * Group fill carries no data; its presence alone is the meaning.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// Any child element is rejected with an unchecked exception.
		throw new RuntimeException("Element 'CT_GroupFillProperties' sholdn't have child element '"
				+ qName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}
}
