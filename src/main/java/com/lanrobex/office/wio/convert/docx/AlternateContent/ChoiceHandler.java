/*
 * Handles a Choice element by recording its Requires attribute and turning the parser's saving on
 * with its saver for the span of the element. Each drawing child goes to a DocxDrawingHandler that
 * writes into the run content consumer, and every other child is skipped as an unknown tag.
 */
package com.lanrobex.office.wio.convert.docx.AlternateContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;
import com.lanrobex.office.wio.convert.docx.drawing.DocxDrawingHandler;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChoiceHandler extends OOXMLFixedTagWithChildrenHandler
{
	protected IRunContentConsumer consumer;
	protected OOXMLParser.ISaver saver;
	protected String Requires;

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

		// When the attribute is absent, Requires keeps its previous value, which is null on a
		// fresh handler.
		String str = attributes.getValue("Requires");
		if (str != null)
		{
			this.Requires = str;
		}
		try
		{
			parser.startSaving(saver);
		}
		catch (IOException e)
		{
			throw new OOXMLException(e);
		}
	}

	public ChoiceHandler(IRunContentConsumer iRunContentConsumer, OOXMLParser.ISaver saver)
	{
		super(-10, "Choice");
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
		// Children are matched in the namespace with id -1, unlike the handler's own tag, which
		// the constructor registers under id -10.
		String tagName = this.StripTagName(qName, parser.GetNameSpaceByID(-1));

		if (tagName.compareTo("drawing") == 0)
		{
			StartAndPushHandler(new DocxDrawingHandler(this.consumer), parser, qName, attributes);
		}
		else
		{
			parser.StartUnknownTag();
		}
	}
}
