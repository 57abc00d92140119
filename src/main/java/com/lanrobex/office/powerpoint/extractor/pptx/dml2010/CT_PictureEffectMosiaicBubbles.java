/*
 * Parses the optional trans and pressure integers of a CT_PictureEffectMosiaicBubbles element,
 * defaulting to 0 and 14, and throws for any child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectMosiaicBubbles
 */
public class CT_PictureEffectMosiaicBubbles extends ElementRecord {
	public int trans = 0;

	public int pressure = 14;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// Each attribute is looked up separately: pressure="20" gives 20 while trans stays 0. A
		// non-integer value throws NumberFormatException.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "pressure")) != null)
			pressure = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectMosiaicBubbles' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
