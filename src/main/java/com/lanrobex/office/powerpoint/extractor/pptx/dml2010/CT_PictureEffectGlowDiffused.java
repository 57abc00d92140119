/*
 * Reads the trans and intensity integers for a diffused-glow element from optional attributes,
 * with defaults 0 and 5; child elements cause a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectGlowDiffused
 */
public class CT_PictureEffectGlowDiffused extends ElementRecord {
	public int trans = 0;

	public int intensity = 5;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// The two checks are independent, so intensity="8" alone sets intensity to 8 and trans
		// keeps 0. A value like "8.5" makes parseInt throw.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "intensity")) != null)
			intensity = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectGlowDiffused' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
