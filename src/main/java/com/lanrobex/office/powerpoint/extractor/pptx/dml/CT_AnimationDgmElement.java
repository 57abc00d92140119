/*
 * Reads the id and bldStep of a diagram animation target. Each keeps its initial value when its
 * attribute is missing, so neither is required, and no children are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AnimationDgmElement extends ElementRecord {

	public String id = "{00000000-0000-0000-0000-000000000000}";
	public String bldStep = "sp";
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value0 = attributes.getValue("id");
		// Present values are copied as they are, with no format check on id.
		if (value0 != null)
			id = new String(value0);
		String value1 = attributes.getValue("bldStep");
		if (value1 != null)
			bldStep = new String(value1);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AnimationDgmElement' sholdn't have child element '" + localName + "'!");
	}
}
