/*
 * Holds the trans and grainSize integers parsed from a film-grain element's optional attributes,
 * keeping 0 and 40 when they are absent; children throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectFilmGrain
 */
public class CT_PictureEffectFilmGrain extends ElementRecord {
	public int trans = 0;

	public int grainSize = 40;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// Attributes are matched by local name with an empty namespace URI, so a grainSize
		// carrying a namespace is not found and 40 remains.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "grainSize")) != null)
			grainSize = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectFilmGrain' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
