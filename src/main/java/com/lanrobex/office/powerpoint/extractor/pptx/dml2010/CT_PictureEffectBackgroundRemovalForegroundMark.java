/*
 * Stores the x1, y1, x2 and y2 integers of one foreground-mark element, parsed from its unprefixed
 * attributes. Any request for a child element throws, because the two-argument lookup rejects
 * every name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectBackgroundRemovalForegroundMark
 */
public class CT_PictureEffectBackgroundRemovalForegroundMark extends ElementRecord {
	public int x1;

	public int x2;

	public int y1;

	public int y2;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// These fields have no defaults, so each attribute must be present and numeric; otherwise
		// Integer.parseInt throws NumberFormatException out of setAttributes.
		x1 = Integer.parseInt(attrs.getValue("", "x1"));
		y1 = Integer.parseInt(attrs.getValue("", "y1"));
		x2 = Integer.parseInt(attrs.getValue("", "x2"));
		y2 = Integer.parseInt(attrs.getValue("", "y2"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectBackgroundRemovalForegroundMark' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
