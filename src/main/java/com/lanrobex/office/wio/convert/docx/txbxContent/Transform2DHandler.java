/*
 * Builds a CT_Transform2D from an xfrm element. StartParsingTag copies the rot, flipH and flipV
 * attributes, and handleStartElement pushes child handlers for off and ext. Those handlers report
 * back through addPoint2D and addPositiveSize2D, which append to the same object. OnTagEnd then
 * hands the finished object to the parent consumer, so the parent sees it only after every child
 * has been appended.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Point2D;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Transform2DHandler extends OOXMLFixedTagAttrOnlyHandler
	implements Point2DHandler.IPoint2DConsumer, PositiveSize2DHandler.IPositiveSize2DConsumer
{

	private ITransform2DConsumer parentConsumer;
	private CT_Transform2D xfrm;


	public interface ITransform2DConsumer
	{
		void addTransform2D(CT_Transform2D val);
	}
	
	public Transform2DHandler(ITransform2DConsumer parentConsumer)
	{
		super(-1000, "xfrm");
		this.parentConsumer = parentConsumer;
		xfrm = new CT_Transform2D();
		xfrm.setTagName("xfrm");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		super.OnTagEnd(parser);
		parentConsumer.addTransform2D(xfrm);
	}

	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, attributes, parser);
		
		// Attributes are looked up by bare name with no namespace prefix; an absent one leaves its
		// field at whatever CT_Transform2D starts with.
		String strRot = attributes.getValue("rot");
		if (strRot != null)
		{
			// Long.valueOf throws NumberFormatException for a non-integer rot such as "45.5", and
			// nothing here catches it.
			xfrm.rot = Long.valueOf(strRot);
		}
		strRot = attributes.getValue("flipH");
		if (strRot != null)
		{
			// Flip values are kept as raw strings and are not parsed to booleans.
			xfrm.flipH = strRot;
		}
		strRot = attributes.getValue("flipV");
		if (strRot != null)
		{
			xfrm.flipV = strRot;
		}

	}

	@Override
	public void handleStartElement(OOXMLParser parser, String tagName,
			Attributes atts) throws SAXException
	{
		// Children are matched by local name after stripping the prefix of namespace ID -1000, the
		// same ID passed to the child handlers below.
		String tag = StripTagName(tagName, parser.GetNameSpaceByID(-1000));
		if("off".equals(tag))
		{
			// off and ext are appended in arrival order, so an ext that comes before off is stored
			// first.
			StartAndPushHandler(new Point2DHandler(this, -1000, "off"), parser, tagName, atts);
		}
		else if("ext".equals(tag))
		{
			StartAndPushHandler(new PositiveSize2DHandler(this, -1000, "ext"), parser, tagName, atts);
		}
		else
		{
			// Any other child goes to the parser's unknown-tag handling and adds nothing to xfrm.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addPoint2D(CT_Point2D val)
	{
		xfrm.appendMember(val);
	}

	@Override
	public void addPositiveSize2D(CT_PositiveSize2D val)
	{
		xfrm.appendMember(val);
	}

}
