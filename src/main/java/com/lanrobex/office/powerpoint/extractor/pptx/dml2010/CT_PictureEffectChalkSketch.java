/*
 * Reads the trans and pressure integers for a chalk-sketch element, each defaulting to 0, and
 * throws on any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectChalkSketch
 */
public class CT_PictureEffectChalkSketch extends ElementRecord {
	public int trans = 0;

	public int pressure = 0;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// The defaults are field initializers, so calling setAttributes on a fresh instance with
		// neither attribute leaves both at 0. pressure="3" changes only pressure.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "pressure")) != null)
			pressure = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectChalkSketch' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
