/*
 * Captures the bright and contrast integers from a brightness/contrast element's attributes,
 * leaving either at 0 when it is absent; the element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectBrightnessContrast
 */
public class CT_PictureEffectBrightnessContrast extends ElementRecord {

	public int bright = 0;

	public int contrast = 0;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// Each attribute is read on its own through getValue with an empty namespace URI, so only
		// unprefixed attributes match. For example, contrast="-20" alone sets contrast to -20 and
		// keeps bright at 0.
		if ((val = attrs.getValue("", "bright")) != null)
			bright = Integer.parseInt(val);
		if ((val = attrs.getValue("", "contrast")) != null)
			contrast = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectBrightnessContrast' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
