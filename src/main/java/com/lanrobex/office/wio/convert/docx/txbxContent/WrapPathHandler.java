/*
 * Builds a CT_WrapPath from a wrapPolygon element. StartParsingTag copies the edited attribute,
 * and handleStartElement pushes a Point2DHandler for each start and lineTo child. addPoint2D
 * appends every returned point to the same object. OnTagEnd then hands the polygon to the parent,
 * after all points are in.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Point2D;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapPath;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WrapPathHandler extends OOXMLFixedTagWithChildrenHandler implements Point2DHandler.IPoint2DConsumer
{

	public interface IWrapPathConsumer
	{
		void addWrapPolygon(CT_WrapPath val);
	}
	
	private IWrapPathConsumer parentConsumer;
	private CT_WrapPath wrapPolygon;
	
	public WrapPathHandler(IWrapPathConsumer parentConsumer)
	{
		super(-1001, "wrapPolygon");
		this.parentConsumer = parentConsumer;
		wrapPolygon = new CT_WrapPath();
		wrapPolygon.setTagName("wrapPolygon");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		super.OnTagEnd(parser);
		parentConsumer.addWrapPolygon(wrapPolygon);
	}

	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, attributes, parser);
		
		// edited is read without a namespace prefix and stored as a raw string.
		String strVal = attributes.getValue("edited");
		if (strVal != null)
		{
			wrapPolygon.edited = strVal;
		}
	}
	

	@Override
	public void handleStartElement(OOXMLParser parser, String tagName,
			Attributes atts) throws SAXException
	{
		// Child names are stripped with the prefix of namespace ID -1001, the same ID given to the
		// point handlers.
		String tag = StripTagName(tagName, parser.GetNameSpaceByID(-1001));
		if("start".equals(tag))
		{
			// Start and lineTo points go into one member list in arrival order; for example, a
			// start followed by two lineTo children gives three members, with the start first.
			StartAndPushHandler(new Point2DHandler(this, -1001, "start"), parser, tagName, atts);
		}
		else if("lineTo".equals(tag))
		{
			StartAndPushHandler(new Point2DHandler(this, -1001, "lineTo"), parser, tagName, atts);
		}
		else
		{
			// Any other child adds no point.
			parser.StartUnknownTag();
		}
	}

	public void addPoint2D(CT_Point2D val)
	{
		// Receives points from both the start and the lineTo handlers.
		wrapPolygon.appendMember(val);
	}
}
