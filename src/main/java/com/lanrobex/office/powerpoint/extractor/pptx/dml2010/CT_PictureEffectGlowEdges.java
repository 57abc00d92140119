/*
 * Captures the trans and smoothness integers for a glow-edges element, starting from 15 and 3 and
 * overwritten only by attributes that are present; no children are accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectGlowEdges
 */
public class CT_PictureEffectGlowEdges extends ElementRecord {
	public int trans = 15;

	public int smoothness = 3;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// Only a null from getValue skips the assignment, so trans="0" replaces the default 15
		// with 0.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "smoothness")) != null)
			smoothness = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectGlowEdges' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
