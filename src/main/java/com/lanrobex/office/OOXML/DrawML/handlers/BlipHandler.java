/*
 * Handles a blip element. At tag start it reads the embed attribute in the relationship namespace
 * and passes it to the PictureBuilder, and every child element is skipped as unknown.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.DrawML.PictureBuilder;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BlipHandler extends OOXMLFixedTagWithChildrenHandler {
	private PictureBuilder _picBuilder;
	
	public BlipHandler(PictureBuilder picBuilder) {
		super(-1000, "blip");
		_picBuilder = picBuilder;
	}

	@Override
	public void StartParsingTag(String namespaceURI, Attributes attribs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(namespaceURI, attribs, parser);
		
		String embedId;
		// The attribute is looked up by the prefix of namespace -200 joined to embed, so the
		// lookup depends on the prefix the document itself declared.
		String relNS = parser.GetNameSpaceByID(-200).getPrefix();
		embedId = attribs.getValue(relNS+ "embed");
		if ((embedId)!=null) {
			_picBuilder.setPictureRelID(embedId);
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attribs) throws SAXException {
		parser.StartUnknownTag();
	}

}
