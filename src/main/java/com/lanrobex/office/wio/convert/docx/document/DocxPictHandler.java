/*
 * Dispatches each child of a picture element to a handler chosen by its local name. A drawing
 * child goes to a drawing handler. Each recognised VML shape (arc, curve, group, image, line,
 * oval, polyline, rect, roundrect, shape, shapetype) gets its own handler, which is started and
 * pushed so that it receives that child's content until the child closes. All these handlers share
 * this handler's run consumer, so every shape found under one pict feeds the same run. A child
 * matching none of these names is reported to the parser as an unknown tag rather than failing the
 * parse.
 */
package com.lanrobex.office.wio.convert.docx.document;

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
 * Handler for a pict tag: the VML shapes of a picture. isFromFallback tells the shape handlers the
 * pict came from the Fallback of an AlternateContent.
 */
public class DocxPictHandler extends OOXMLFixedTagWithChildrenHandler
{
	/**
	 * Receives the content of the run that holds this picture; it is passed unchanged to every
	 * child handler.
	 */
	IRunContentConsumer consumer;
	OOXMLParser.ISaver saver;
	/**
	 * Given to each VML shape handler except the shapetype one; the drawing handler is not given
	 * it either.
	 */
	boolean isFromFallback;

	public DocxPictHandler(IRunContentConsumer consumer, OOXMLParser.ISaver saver, boolean isFromFallback)
	{
		super("pict");
		this.consumer = consumer;
		this.saver = saver;
		this.isFromFallback = isFromFallback;
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attr) throws SAXException
	{
		// The name is first stripped against the parser's own namespace, and only the drawing
		// child is matched in this form; the comparison is exact and case-sensitive.
		String localname = StripTagName(uri, parser);

		if ("drawing".equals(localname))
		{
			StartAndPushHandler(new DocxDrawingHandler(consumer), parser, uri, attr);
		}
		else//Look if it's a vml object.
		{
			// Not a drawing, so the name is stripped again against the namespace registered under
			// id -5, and the shape names below are matched in that namespace.
			localname = StripTagName(uri, parser.GetNameSpaceByID(-5));

			if (localname.compareTo("arc") == 0)
			{
				StartAndPushHandler(new ArcHandler(consumer, saver, isFromFallback), parser, uri, attr);
			}
			else if (localname.compareTo("curve") == 0)
			{
				StartAndPushHandler(new CurveHandler(consumer, saver, isFromFallback), parser, uri, attr);
			}
			else if (localname.compareTo("group") == 0)
			{
				StartAndPushHandler(new GroupHandler(consumer, saver, isFromFallback), parser, uri, attr);
			}
			else if (localname.compareTo("image") == 0)
			{
				StartAndPushHandler(new ImageHandler(consumer, saver, isFromFallback), parser, uri, attr);
			}
			else if (localname.compareTo("line") == 0)
			{
				StartAndPushHandler(new LineHandler(consumer, saver, isFromFallback), parser, uri, attr);
			}
			else if (localname.compareTo("oval") == 0)
			{
				StartAndPushHandler(new OvalHandler(consumer, saver, isFromFallback), parser, uri, attr);
			}
			else if (localname.compareTo("polyline") == 0)
			{
				StartAndPushHandler(new PolylineHandler(consumer, saver, isFromFallback), parser, uri, attr);
			}
			else if (localname.compareTo("rect") == 0)
			{
				StartAndPushHandler(new RectHandler(consumer, saver, isFromFallback), parser, uri, attr);
			}
			else if (localname.compareTo("roundrect") == 0)
			{
				StartAndPushHandler(new RoundRectHandler(consumer, saver, isFromFallback), parser, uri, attr);
			}
			else if (localname.compareTo("shape") == 0)
			{
				StartAndPushHandler(new com.lanrobex.office.wio.convert.docx.vml.ShapeHandler(consumer, saver, isFromFallback), parser, uri, attr);
			}
			else if (localname.compareTo("shapetype") == 0)
			{
				// Unlike every shape handler above, the shapetype handler is built without the
				// fallback flag.
				StartAndPushHandler(new ShapeTypeHandler(consumer, saver), parser, uri, attr);
			}
			else
			{
				// Any other child, in either namespace, is handed to the parser as unknown, so no
				// handler is pushed for it.
				parser.StartUnknownTag();
			}
		}
	}
}
