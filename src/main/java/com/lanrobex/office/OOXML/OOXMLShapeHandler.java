package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;

/**
 * Base of the VML shape handlers: a shape is either in run content or inside a group, and may
 * come from the fallback of an AlternateContent.
 */
public class OOXMLShapeHandler extends OOXMLFixedTagWithChildrenHandler {
	protected boolean isInGroup;
	/**
	 * isInGroup starts false; the constructor sets only isFromFallback.
	 */
	protected boolean isFromFallback;

	public OOXMLShapeHandler(int nameSpace, String tagName, boolean fromFallback) {
		super(nameSpace, tagName);
		isFromFallback = fromFallback;
	}

	public void StartAndPushHandler(OOXMLParser.IHandler handler, OOXMLParser parser, String qname,
			Attributes attributes) throws OOXMLException {
		// A handler that is not an OOXMLTagHandler throws ClassCastException here.
		StartAndPushHandler((OOXMLTagHandler) handler, parser, qname, attributes);
	}
}
