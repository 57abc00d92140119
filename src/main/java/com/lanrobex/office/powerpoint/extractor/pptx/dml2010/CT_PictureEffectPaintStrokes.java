/*
 * Parses the optional trans and intensity integers of a paint-strokes element, starting from 0 and
 * 5, and throws RuntimeException for any child name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectPaintStrokes
 */
public class CT_PictureEffectPaintStrokes extends ElementRecord {
	public int trans = 0;

	public int intensity = 5;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// trans is parsed before intensity, so a bad intensity value throws after trans has
		// already been set. intensity="7" alone gives 7.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "intensity")) != null)
			intensity = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectPaintStrokes' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
