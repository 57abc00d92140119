/*
 * Leaf record keeping one string from the attribute looked up by an empty name; CT_Array,
 * CT_Vector and CT_Variant use it for cy children, and any nested child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.propv;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_CyType extends ElementRecord {

	public String unnamed;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmp__ = attributes.getValue("");
		this.unnamed = new String(tmp__);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException(
				"Element 'ST_CyType' sholdn't have child element '" + name
						+ "'!");
	}

}
