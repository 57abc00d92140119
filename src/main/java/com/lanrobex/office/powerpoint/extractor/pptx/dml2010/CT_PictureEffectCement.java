/*
 * Parses the optional trans and crackSpacing integers of a cement effect element, falling back to
 * 0 and 24; a request for a child is refused by throwing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectCement
 */
public class CT_PictureEffectCement extends ElementRecord {

	public int trans = 0;

	public int crackSpacing = 24;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// A present but non-integer value throws NumberFormatException from parseInt. For example,
		// trans="40" with no crackSpacing gives trans 40 and crackSpacing 24.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "crackSpacing")) != null)
			crackSpacing = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectCement' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
