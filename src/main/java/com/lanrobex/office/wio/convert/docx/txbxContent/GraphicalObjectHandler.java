/*
 * Builds a CT_GraphicalObject for a graphic element. Its graphicData child is delegated to
 * GraphicalObjectDataHandler, which reports back through addGraphicData. The graphic passes to its
 * parent when its own tag ends, which comes after any nested graphicData has been appended.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_GraphicalObjectData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GraphicalObjectHandler extends OOXMLFixedTagWithChildrenHandler
		implements GraphicalObjectDataHandler.IGraphicalObjectDataConsumer {
	private IGraphicalObjectConsumer parentConsumer;
	private CT_GraphicalObject graphic;

	public GraphicalObjectHandler(IGraphicalObjectConsumer p) {
		super(-1000, "graphic");
		parentConsumer = p;
		graphic = new CT_GraphicalObject();
		graphic.setTagName("graphic");
	}

	public interface IGraphicalObjectConsumer {
		void addGraphic(CT_GraphicalObject v);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addGraphic(graphic);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		// No attributes of graphic are read; this override only defers to the base class.
		super.StartParsingTag(tagName, attrs, parser);

	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		String elName = StripTagName(uri, parser
				.GetNameSpaceByID(-1000));
		// Only graphicData is recognised. Other children go to StartUnknownTag and leave no trace
		// in the result.
		if ("graphicData".equals(elName)) {
			StartAndPushHandler(new GraphicalObjectDataHandler(this), parser,
					uri, attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addGraphicData(CT_GraphicalObjectData v) {
		graphic.appendMember(v);
	}

}
