/*
 * Parses the optional trans and gridSize integers of a light-screen element, defaulting to 0 and
 * 4, and throws when a child element is requested.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectLightScreen
 */
public class CT_PictureEffectLightScreen extends ElementRecord {
	public int trans = 0;

	public int gridSize = 4;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// Values are stored as parsed: gridSize="10" gives 10 and a missing gridSize leaves 4.
		// Non-integer text throws NumberFormatException.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "gridSize")) != null)
			gridSize = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectLightScreen' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
