/*
 * Parses the optional trans and scaling integers of a glass element, defaulting to 0 and 34, and
 * forbids child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectGlass
 */
public class CT_PictureEffectGlass extends ElementRecord {
	public int trans = 0;

	public int scaling = 34;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// Each assignment happens only when getValue returns non-null. scaling="50" yields 50, and
		// non-numeric text makes parseInt throw NumberFormatException.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "scaling")) != null)
			scaling = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectGlass' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
