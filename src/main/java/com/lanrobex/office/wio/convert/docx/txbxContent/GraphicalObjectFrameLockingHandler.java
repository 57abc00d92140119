/*
 * Records the lock flags of a graphicFrameLocks element in a CT_GraphicalObjectFrameLocking. The
 * six attributes noGrp, noDrilldown, noSelect, noChangeAspect, noMove and noResize are copied as
 * raw strings at the start tag. The object reaches the parent only when the tag ends, even though
 * no child is ever kept.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GraphicalObjectFrameLocking;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GraphicalObjectFrameLockingHandler extends
		OOXMLFixedTagWithChildrenHandler {
	private IGraphicalObjectFrameLockingConsumer parentConsumer;
	private CT_GraphicalObjectFrameLocking graphicFrameLocks;

	public GraphicalObjectFrameLockingHandler(
			IGraphicalObjectFrameLockingConsumer p) {
		super(-1000, "graphicFrameLocks");
		parentConsumer = p;
		graphicFrameLocks = new CT_GraphicalObjectFrameLocking();
		graphicFrameLocks.setTagName("graphicFrameLocks");
	}

	public interface IGraphicalObjectFrameLockingConsumer {
		void addGraphicFrameLocks(CT_GraphicalObjectFrameLocking v);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addGraphicFrameLocks(graphicFrameLocks);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);

		String v;
		// Each attribute is optional: a null from getValue leaves that field at its default.
		// Values such as 1 or true are not normalised here.
		v = attrs.getValue("noGrp");
		if (v != null) {
			graphicFrameLocks.noGrp = v;
		}
		v = attrs.getValue("noDrilldown");
		if (v != null) {
			graphicFrameLocks.noDrilldown = v;
		}
		v = attrs.getValue("noSelect");
		if (v != null) {
			graphicFrameLocks.noSelect = v;
		}
		v = attrs.getValue("noChangeAspect");
		if (v != null) {
			graphicFrameLocks.noChangeAspect = v;
		}
		v = attrs.getValue("noMove");
		if (v != null) {
			graphicFrameLocks.noMove = v;
		}
		v = attrs.getValue("noResize");
		if (v != null) {
			graphicFrameLocks.noResize = v;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		// Every child element, whatever its name, goes to StartUnknownTag, so no child data enters
		// the result.
		parser.StartUnknownTag();
	}

}
