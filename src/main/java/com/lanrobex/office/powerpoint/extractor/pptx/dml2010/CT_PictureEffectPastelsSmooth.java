/*
 * Holds the trans and scaling integers for a smooth-pastels element, read from optional attributes
 * with defaults 0 and 34; children are refused.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectPastelsSmooth
 */
public class CT_PictureEffectPastelsSmooth extends ElementRecord {

	public int trans = 0;

	public int scaling = 34;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// Only a null from getValue skips an assignment, so scaling="0" stores 0 rather than
		// keeping 34.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "scaling")) != null)
			scaling = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectPastelsSmooth' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
