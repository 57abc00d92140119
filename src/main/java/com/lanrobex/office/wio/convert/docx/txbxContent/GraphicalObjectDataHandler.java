/*
 * Fills a CT_GraphicalObjectData for a graphicData element. The uri attribute is copied as a raw
 * string. A pic child is parsed by DrawingPictureHandler and returned through addPic, and any
 * other child goes to StartUnknownTag. The object goes to the parent, such as
 * GraphicalObjectHandler, when graphicData ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GraphicalObjectData;
import com.lanrobex.office.opc.dml.picture.CT_Picture;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GraphicalObjectDataHandler extends
		OOXMLFixedTagWithChildrenHandler implements
		DrawingPictureHandler.IDrawingPictureConsumer {
	private IGraphicalObjectDataConsumer parentConsumer;
	private CT_GraphicalObjectData graphicData;

	public GraphicalObjectDataHandler(IGraphicalObjectDataConsumer p) {
		super(-1000, "graphicData");
		parentConsumer = p;
		graphicData = new CT_GraphicalObjectData();
		graphicData.setTagName("graphicData");
	}

	public interface IGraphicalObjectDataConsumer {
		void addGraphicData(CT_GraphicalObjectData v);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addGraphicData(graphicData);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);

		String v;
		v = attrs.getValue("uri");
		if (v != null) {
			graphicData.uri = v;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		// The child name is stripped against the namespace with ID -1002, not the -1000 passed to
		// super for graphicData itself. So pic is matched in that other namespace.
		String elName = StripTagName(uri,
				parser.GetNameSpaceByID(-1002));
		if ("pic".equals(elName)) {
			StartAndPushHandler(new DrawingPictureHandler(this), parser, uri,
					attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addPic(CT_Picture v) {
		// Each reported pic is appended, so several pic children give several members, in order.
		graphicData.appendMember(v);
	}

}
