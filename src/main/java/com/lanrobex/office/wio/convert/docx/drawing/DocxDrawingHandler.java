/*
 * Dispatches the children of a drawing element. After the namespace -1001 prefix is stripped, an
 * inline child gets a new InlineHandler and an anchor child a new AnchorHandler, each sharing this
 * handler's run-content consumer. Anything else goes to the parser's unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.drawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.AnchorHandler;
import com.lanrobex.office.wio.convert.docx.txbxContent.InlineHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxDrawingHandler extends OOXMLFixedTagWithChildrenHandler
{
	/**
	 * The run consumer handed to every child handler; unlike the document handlers' weak
	 * references, this one is held strongly.
	 */
	IRunContentConsumer consumer;
	public DocxDrawingHandler(IRunContentConsumer tc)
	{
		super("drawing");
		this.consumer = tc;
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		super.OnTagEnd(parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String aName,
			Attributes attribs) throws SAXException
	{
		String strippedName = StripTagName(aName, parser.GetNameSpaceByID(-1001));
		if ("inline".equals(strippedName))
		{
			StartAndPushHandler(new InlineHandler(consumer), parser, aName,
					attribs);
		} else if ("anchor".equals(strippedName))
		{
			StartAndPushHandler(new AnchorHandler(consumer), parser, aName,
					attribs);
		} else
		{
			parser.StartUnknownTag();
		}

	}

}
