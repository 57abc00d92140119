/*
 * Handles a Fallback element, turning the parser's saving on with the saver in StartParsingTag
 * until OnTagEnd. Each pict child goes to a DocxPictHandler that receives the same consumer and
 * saver, and any other child is skipped as an unknown tag.
 */
package com.lanrobex.office.wio.convert.docx.AlternateContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.document.DocxPictHandler;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FallbackHandler extends OOXMLFixedTagWithChildrenHandler
{
	protected OOXMLParser.ISaver saver;
	protected IRunContentConsumer consumer;

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		super.OnTagEnd(parser);
		parser.stopSaving();
	}

	@Override
	public void StartParsingTag(String qName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(qName, attributes, parser);
		try
		{
			parser.startSaving(saver);
		}
		catch (IOException e)
		{
			// The IOException from startSaving is wrapped because this override may only throw
			// OOXMLException.
			throw new OOXMLException(e);
		}
	}

	public FallbackHandler(IRunContentConsumer consumer, OOXMLParser.ISaver saver)
	{
		super(-10, "Fallback");
		if (saver != null)
		{
			this.saver = saver;
			if (consumer != null)
			{
				this.consumer = consumer;
			}
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qName,
			Attributes attributes) throws SAXException
	{
		String tagName = this.StripTagName(qName, parser.GetNameSpaceByID(-1));

		if (tagName.compareTo("pict") == 0)
		{
			// The consumer is null here when the constructor got a null saver, because it is
			// stored only behind the saver check.
			StartAndPushHandler(new DocxPictHandler(this.consumer, this.saver, true), parser, qName, attributes);
		}
		else
		{
			parser.StartUnknownTag();
		}
	}
}
