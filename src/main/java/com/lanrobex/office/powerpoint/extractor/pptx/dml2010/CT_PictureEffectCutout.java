/*
 * Reads the optional trans and numberOfShades integers of a cutout element, with defaults 0 and 2,
 * and rejects child elements by throwing RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectCutout
 */
public class CT_PictureEffectCutout extends ElementRecord {
	public int trans = 0;

	public int numberOfShades = 2;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// The parsed value is stored as given: numberOfShades="5" gives 5, and a missing attribute
		// keeps 2.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "numberOfShades")) != null)
			numberOfShades = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectCutout' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
