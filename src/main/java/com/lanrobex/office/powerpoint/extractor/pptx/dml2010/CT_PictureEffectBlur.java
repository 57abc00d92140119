/*
 * Reads one optional integer radius attribute for a blur element and rejects every child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectBlur
 */
public class CT_PictureEffectBlur extends ElementRecord {
	public int radius = 10;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// An absent attribute leaves the initializer's 10 in place, while radius="25" yields 25;
		// non-numeric text makes parseInt throw NumberFormatException.
		if ((val = attrs.getValue("", "radius")) != null)
			radius = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectBlur' sholdn't have child element '" + memberName + "'!");
	}

	/**
	 * Passes a null namespace, so this overload throws the same way.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
