/*
 * Builds a CT_CustomGeometry2D from a custGeom element by routing each recognised child element to
 * its own handler, which reports its finished object back through one of the five consumer
 * callbacks this class implements. Every callback appends into the same custGeom object, so its
 * members follow the order in which the children report. Only when the element closes does the
 * whole object go to the parent consumer; unrecognised children go to the parser's unknown-tag
 * path.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AdjustHandleList;
import com.lanrobex.office.opc.dml.CT_ConnectionSiteList;
import com.lanrobex.office.opc.dml.CT_CustomGeometry2D;
import com.lanrobex.office.opc.dml.CT_GeomGuideList;
import com.lanrobex.office.opc.dml.CT_GeomRect;
import com.lanrobex.office.opc.dml.CT_Path2DList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomGeometry2DHandler extends OOXMLFixedTagWithChildrenHandler implements
		GeomGuideListHandler.IGeomGuideListConsumer,
		AdjustHandleListHandler.IAdjustHandleListConsumer,
		ConnectionSiteListHandler.IConnectionSiteListConsumer, GeomRectHandler.IGeomRectConsumer,
		Path2DListHandler.IPath2DListConsumer {

	public interface ICustomGeometry2DConsumer {
		void addCustomGeometry2D(CT_CustomGeometry2D custGeom);
	}

	private ICustomGeometry2DConsumer parentConsumer;
	private CT_CustomGeometry2D custGeom;

	public CustomGeometry2DHandler(ICustomGeometry2DConsumer parentConsumer) {
		// The namespace ID -1000 given here is the same one handleStartElement uses to strip child
		// tag prefixes, so the two must change together.
		super(-1000, "custGeom");
		this.parentConsumer = parentConsumer;
		custGeom = new CT_CustomGeometry2D();
		custGeom.setTagName("custGeom");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);

		// Runs after super.OnTagEnd, and the closing tag comes after all nested children have
		// closed, so the parent receives the geometry with its members already appended.
		parentConsumer.addCustomGeometry2D(custGeom);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, final String tag, final Attributes atts) throws SAXException {
		final String ln = StripTagName(tag, parser.GetNameSpaceByID(-1000));

		// avLst and gdLst share GeomGuideListHandler and the addGeomGuideList callback; only the
		// tag name passed to the handler differs between them.
		if ("avLst".equals(ln)) {
			this.StartAndPushHandler(new GeomGuideListHandler(this, "avLst"), parser, tag, atts);
		} else if ("gdLst".equals(ln)) {
			this.StartAndPushHandler(new GeomGuideListHandler(this, "gdLst"), parser, tag, atts);
		} else if ("ahLst".equals(ln)) {
			this.StartAndPushHandler(new AdjustHandleListHandler(this), parser, tag, atts);
		} else if ("cxnLst".equals(ln)) {
			this.StartAndPushHandler(new ConnectionSiteListHandler(this), parser, tag, atts);
		} else if ("rect".equals(ln)) {
			this.StartAndPushHandler(new GeomRectHandler(this), parser, tag, atts);
		} else if ("pathLst".equals(ln)) {
			this.StartAndPushHandler(new Path2DListHandler(this), parser, tag, atts);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addGeomGuideList(CT_GeomGuideList geomGuideList) {
		custGeom.appendMember(geomGuideList);
	}

	@Override
	public void addAdjustHandleList(CT_AdjustHandleList adjustHandleList) {
		custGeom.appendMember(adjustHandleList);
	}

	@Override
	public void addConnectionSiteList(CT_ConnectionSiteList connectionSiteList) {
		custGeom.appendMember(connectionSiteList);
	}

	@Override
	public void addGeomRect(CT_GeomRect geomRect) {
		custGeom.appendMember(geomRect);
	}

	@Override
	public void addPath2DList(CT_Path2DList path2DList) {
		custGeom.appendMember(path2DList);
	}
}
