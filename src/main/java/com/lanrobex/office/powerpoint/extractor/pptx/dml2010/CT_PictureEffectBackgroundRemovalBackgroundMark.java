/*
 * Holds the four integer coordinates read from one background-mark element's attributes during SAX
 * parsing. The element takes no children, so both child-lookup overloads end in the same
 * exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectBackgroundRemovalBackgroundMark
 */
public class CT_PictureEffectBackgroundRemovalBackgroundMark extends ElementRecord {
	public int x1;

	public int x2;

	public int y1;

	public int y2;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// All four attributes are required: a missing one makes getValue return null, and
		// Integer.parseInt then throws NumberFormatException. Any non-integer text throws the same
		// way.
		x1 = Integer.parseInt(attrs.getValue("", "x1"));
		y1 = Integer.parseInt(attrs.getValue("", "y1"));
		x2 = Integer.parseInt(attrs.getValue("", "x2"));
		y2 = Integer.parseInt(attrs.getValue("", "y2"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectBackgroundRemovalBackgroundMark' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
