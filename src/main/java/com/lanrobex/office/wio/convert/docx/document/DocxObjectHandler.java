/*
 * Handles an object element inside a run by starting a child handler for each drawing or VML shape
 * element it contains. handleStartElement first strips the child's name through the parser and
 * matches drawing. Otherwise it strips the name again against the namespace with id -5 and picks a
 * VML handler by that name. Anything else goes to the parser as an unknown tag. Every child
 * handler receives the same run consumer and saver that this handler was built with.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.drawing.DocxDrawingHandler;
import com.lanrobex.office.wio.convert.docx.vml.ArcHandler;
import com.lanrobex.office.wio.convert.docx.vml.CurveHandler;
import com.lanrobex.office.wio.convert.docx.vml.GroupHandler;
import com.lanrobex.office.wio.convert.docx.vml.ImageHandler;
import com.lanrobex.office.wio.convert.docx.vml.LineHandler;
import com.lanrobex.office.wio.convert.docx.vml.OvalHandler;
import com.lanrobex.office.wio.convert.docx.vml.PolylineHandler;
import com.lanrobex.office.wio.convert.docx.vml.RectHandler;
import com.lanrobex.office.wio.convert.docx.vml.RoundRectHandler;
import com.lanrobex.office.wio.convert.docx.vml.ShapeTypeHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for an object tag.
 * 
 */
public class DocxObjectHandler extends OOXMLFixedTagWithChildrenHandler
{
	/**
	 * Passed unchanged to each child handler; this class itself never calls them.
	 */
	IRunContentConsumer consumer;
	OOXMLParser.ISaver saver;

	public DocxObjectHandler(IRunContentConsumer consumer, OOXMLParser.ISaver saver)
	{
		super("object");
		this.consumer = consumer;
		this.saver = saver;
	}

	/**
	 * @see com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler#OnTagEnd(com.lanrobex.office.OOXML.OOXMLParser)
	 */
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		// Adds no work of its own; end-of-object handling stays with the base class.
		super.OnTagEnd(parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attr) throws SAXException
	{
		// First pass: only drawing is matched against this stripped name.
		String localname = StripTagName(uri, parser);

		if ("drawing".equals(localname))
		{
			StartAndPushHandler(new DocxDrawingHandler(consumer), parser, uri, attr);
		}
		else//Look if it's a vml object.
		{
			// Second pass strips the same tag against namespace id -5, so a VML element in that
			// namespace yields its bare name, such as oval.
			localname = StripTagName(uri, parser.GetNameSpaceByID(-5));

			if (localname.compareTo("arc") == 0)
			{
				// Each shape handler gets false as its third argument, while shapetype is built
				// without that flag.
				StartAndPushHandler(new ArcHandler(consumer, saver, false), parser, uri, attr);
			}
			else if (localname.compareTo("curve") == 0)
			{
				StartAndPushHandler(new CurveHandler(consumer, saver, false), parser, uri, attr);
			}
			else if (localname.compareTo("group") == 0)
			{
				StartAndPushHandler(new GroupHandler(consumer, saver, false), parser, uri, attr);
			}
			else if (localname.compareTo("image") == 0)
			{
				StartAndPushHandler(new ImageHandler(consumer, saver, false), parser, uri, attr);
			}
			else if (localname.compareTo("line") == 0)
			{
				StartAndPushHandler(new LineHandler(consumer, saver, false), parser, uri, attr);
			}
			else if (localname.compareTo("oval") == 0)
			{
				StartAndPushHandler(new OvalHandler(consumer, saver, false), parser, uri, attr);
			}
			else if (localname.compareTo("polyline") == 0)
			{
				StartAndPushHandler(new PolylineHandler(consumer, saver, false), parser, uri, attr);
			}
			else if (localname.compareTo("rect") == 0)
			{
				StartAndPushHandler(new RectHandler(consumer, saver, false), parser, uri, attr);
			}
			else if (localname.compareTo("roundrect") == 0)
			{
				StartAndPushHandler(new RoundRectHandler(consumer, saver, false), parser, uri, attr);
			}
			else if (localname.compareTo("shape") == 0)
			{
				StartAndPushHandler(new com.lanrobex.office.wio.convert.docx.vml.ShapeHandler(consumer, saver, false), parser, uri, attr);
			}
			else if (localname.compareTo("shapetype") == 0)
			{
				StartAndPushHandler(new ShapeTypeHandler(consumer, saver), parser, uri, attr);
			}
			else
			{
				// Children that match neither drawing nor a listed VML name go to the parser's
				// unknown-tag handling.
				parser.StartUnknownTag();
			}
		}
	}
}
