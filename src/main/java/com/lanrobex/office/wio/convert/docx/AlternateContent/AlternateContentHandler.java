/*
 * Handles an AlternateContent element by skipping its Choice children and passing each Fallback
 * child to a FallbackHandler that gets this handler's consumer and saver. StartParsingTag turns
 * the parser's saving on with the saver, and OnTagEnd turns it off, so saving is active from the
 * element's start to its end.
 */
package com.lanrobex.office.wio.convert.docx.AlternateContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AlternateContentHandler extends OOXMLFixedTagWithChildrenHandler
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
			throw new OOXMLException(e);
		}
	}

	public AlternateContentHandler(IRunContentConsumer iRunContentConsumer, OOXMLParser.ISaver saver)
	{
		// The saver is stored only when it is non-null, and the consumer only when the saver is
		// also non-null. Otherwise both fields stay null and are passed as null to
		// FallbackHandler.
		super(-10, "AlternateContent");
		if (saver != null)
		{
			this.saver = saver;
			if (iRunContentConsumer != null)
			{
				this.consumer = iRunContentConsumer;
			}
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qName,
			Attributes attributes) throws SAXException
	{
		String tagName = this.StripTagName(qName, parser.GetNameSpaceByID(-10));

		if (tagName.compareTo("Choice") == 0)
		{
			// Choice content is skipped; only the Fallback branch is parsed
			parser.StartUnknownTag();
		}
		else if (tagName.compareTo("Fallback") == 0)
		{
			StartAndPushHandler(new FallbackHandler(this.consumer, this.saver), parser, qName, attributes);
		}
		else
		{
			parser.StartUnknownTag();
		}
	}
}
