/*
 * Collects the adjust handles of a geometry into one CT_AdjustHandleList. Each ahXY or ahPolar
 * child gets its own handler, which reports back through addXYAdjustHandle or
 * addPolarAdjustHandle, and the handles are appended in document order. The finished list goes to
 * the parent consumer only when ahLst closes, after every child has been added.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AdjustHandleList;
import com.lanrobex.office.opc.dml.CT_PolarAdjustHandle;
import com.lanrobex.office.opc.dml.CT_XYAdjustHandle;
import com.lanrobex.office.wio.convert.docx.txbxContent.PolarAdjustHandleHandler.IPolarAdjustHandleConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.XYAdjustHandleHandler.IXYAdjustHandleConsumer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the ahLst of a custom geometry: its XY and polar adjust handles.
 */
public class AdjustHandleListHandler extends OOXMLFixedTagWithChildrenHandler
		implements IXYAdjustHandleConsumer, IPolarAdjustHandleConsumer {
	private IAdjustHandleListConsumer parentConsumer;
	private CT_AdjustHandleList adjustHandleList;

	public AdjustHandleListHandler(IAdjustHandleListConsumer p) {
		super(-1000, "ahLst");
		parentConsumer = p;
		adjustHandleList = new CT_AdjustHandleList();
		adjustHandleList.setTagName("ahLst");
	}

	public interface IAdjustHandleListConsumer {
		void addAdjustHandleList(CT_AdjustHandleList v);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Reported after the superclass's end handling, by which time every child has appended its
		// handle.
		parentConsumer.addAdjustHandleList(adjustHandleList);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attributes) throws SAXException {
		// Child names are stripped against the namespace registered under id -1000, the same id
		// this handler was constructed with.
		String elName = StripTagName(uri, parser.GetNameSpaceByID(-1000));
		if ("ahXY".equals(elName)) {
			StartAndPushHandler(new XYAdjustHandleHandler(this), parser, uri, attributes);
		} else if ("ahPolar".equals(elName)) {
			StartAndPushHandler(new PolarAdjustHandleHandler(this), parser, uri, attributes);
		} else {
			// Any other child is left to the parser as an unknown tag and adds nothing to the
			// list.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addXYAdjustHandle(CT_XYAdjustHandle v) {
		adjustHandleList.appendMember(v);
	}

	@Override
	public void addPolarAdjustHandle(CT_PolarAdjustHandle v) {
		adjustHandleList.appendMember(v);
	}
}
