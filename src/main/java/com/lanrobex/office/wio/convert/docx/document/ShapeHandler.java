/*
 * Handles a shape element of namespace -5. Only imagedata children go to an ImageDataHandler built
 * up front; every other child goes to the parser's unknown-tag handling, so it is not interpreted
 * here.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeHandler extends OOXMLFixedTagHandler
{
	protected ImageDataHandler _imageDataHandler;

	public ShapeHandler(ImageDataHandler.IImageDataConsumer imageDataConsumer)
	{
		super(-5, "shape");
		// One ImageDataHandler is made per shape handler and reused for each imagedata child, so
		// all of them report to the same consumer.
		_imageDataHandler = new ImageDataHandler(imageDataConsumer);
	}

	@Override
	public void StartParsingTag(String aTagName, Attributes attribs,
			OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(aTagName, attribs, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String aName, Attributes attribs ) throws SAXException
	{
		// The name is compared after its namespace -5 prefix is stripped, so the match is on the
		// local name.
		String strippedName = StripTagName(aName, parser.GetNameSpaceByID(-5) );
		if ( strippedName.compareTo("imagedata") == 0 ) {
			StartAndPushHandler(_imageDataHandler, parser, aName, attribs );
		} else
		{
			parser.StartUnknownTag();
		}
	}

}
