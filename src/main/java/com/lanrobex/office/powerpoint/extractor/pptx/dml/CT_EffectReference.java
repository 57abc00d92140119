/*
 * Keeps the ref attribute of an effect reference; the element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EffectReference extends ElementRecord {

	public String ref;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// ref is optional: when it is absent the field stays null, and otherwise the field gets a
		// new String with the value's characters.
		String value = attributes.getValue("ref");
		if (value != null) {
			this.ref = new String(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_EffectReference' sholdn't have child element '" + name + "'!");
	}

}
