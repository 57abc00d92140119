/*
 * Builds a CT_Path2DMoveTo for a moveTo element by appending each pt child that an
 * AdjPoint2DHandler parses and reports back through addAdjPoint2D. The finished object goes to the
 * parent consumer only at the end tag, once all points are in. Children other than pt go to the
 * parser's unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AdjPoint2D;
import com.lanrobex.office.opc.dml.CT_Path2DMoveTo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DMoveToHandler extends OOXMLFixedTagWithChildrenHandler implements AdjPoint2DHandler.IAdjPoint2DConsumer{

	public interface IPath2DMoveToConsumer {
		void addPath2DMoveTo(CT_Path2DMoveTo moveto2d);
	}
	private IPath2DMoveToConsumer parentConsumer;
	private CT_Path2DMoveTo moveTo;
	public Path2DMoveToHandler(IPath2DMoveToConsumer parentConsumer) {
		super(-1000, "moveTo");
		this.parentConsumer = parentConsumer;
		this.moveTo = new CT_Path2DMoveTo();
		this.moveTo.setTagName("moveTo");
	}
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException{
		super.OnTagEnd(parser);
		// Called after the base end-tag step so the parent receives the point list complete. A
		// moveTo with no pt child still hands over the empty object.
		parentConsumer.addPath2DMoveTo(moveTo);
	}
	
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attrs) throws SAXException {
		String name = StripTagName(uri, parser.GetNameSpaceByID(-1000));
		if ("pt".equals(name)) {
			StartAndPushHandler(new AdjPoint2DHandler(this,"pt"), parser, uri, attrs);
			return;
		}
		
		parser.StartUnknownTag();
	}
	@Override
	public void addAdjPoint2D(CT_AdjPoint2D pt) {
		moveTo.appendMember(pt);
	}
}
