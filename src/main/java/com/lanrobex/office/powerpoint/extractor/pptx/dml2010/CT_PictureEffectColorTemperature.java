/*
 * Holds the colorTemp integer of a color-temperature element, read from its optional attribute and
 * kept at 6500 when absent; child elements are not allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectColorTemperature
 */
public class CT_PictureEffectColorTemperature extends ElementRecord {
	public int colorTemp = 6500;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// A value such as colorTemp="4700" replaces the default; text that is not a plain integer
		// makes parseInt throw NumberFormatException.
		if ((val = attrs.getValue("", "colorTemp")) != null)
			colorTemp = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectColorTemperature' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
