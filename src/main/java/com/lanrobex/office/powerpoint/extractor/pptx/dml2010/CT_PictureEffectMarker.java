/*
 * Holds the trans and size integers for a marker element, parsed from optional attributes with
 * defaults 0 and 97; child elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectMarker
 */
public class CT_PictureEffectMarker extends ElementRecord {
	public int trans = 0;

	public int size = 97;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// Only attributes with no namespace match here. size="60" replaces 97, while an absent
		// size keeps it.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "size")) != null)
			size = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectMarker' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
