/*
 * Parses the optional trans and pressure integers for a crisscross-etching element, defaulting to
 * 75 and 30, and throws for any child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectCrisscrossEtching
 */
public class CT_PictureEffectCrisscrossEtching extends ElementRecord {
	public int trans = 75;

	public int pressure = 30;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// Both fields start non-zero, so omitting trans keeps 75. For example, only pressure="10"
		// gives trans 75 and pressure 10.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "pressure")) != null)
			pressure = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectCrisscrossEtching' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
