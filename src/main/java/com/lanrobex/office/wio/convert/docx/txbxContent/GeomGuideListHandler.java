/*
 * Builds a CT_GeomGuideList for a guide-list element whose tag name the caller chooses, so one
 * handler serves more than one element name. Each gd child is parsed by a GeomGuideHandler that
 * gets this handler as its consumer. Guides come back through addGeomGuide and are appended in the
 * order they arrive. Other children go to StartUnknownTag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GeomGuide;
import com.lanrobex.office.opc.dml.CT_GeomGuideList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GeomGuideListHandler extends OOXMLFixedTagWithChildrenHandler
		implements GeomGuideHandler.IGeomGuideConsumer {
	private IGeomGuideListConsumer parentConsumer;
	private CT_GeomGuideList geomGuideList;

	public GeomGuideListHandler(IGeomGuideListConsumer p, String tagName) {
		super(-1000, tagName);
		parentConsumer = p;
		geomGuideList = new CT_GeomGuideList();
		geomGuideList.setTagName(tagName);
	}

	public interface IGeomGuideListConsumer {
		void addGeomGuideList(CT_GeomGuideList v);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// The parent gets the list once, after super.OnTagEnd. An element with no gd children
		// still reports a list, just with no members appended.
		parentConsumer.addGeomGuideList(geomGuideList);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		String elName = StripTagName(uri, parser
				.GetNameSpaceByID(-1000));
		if ("gd".equals(elName)) {
			StartAndPushHandler(new GeomGuideHandler(this), parser, uri,
					attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addGeomGuide(CT_GeomGuide v) {
		geomGuideList.appendMember(v);
	}

}
