/*
 * Collects the gs children of a gsLst element into a CT_GradientStopList. Each gs is parsed by a
 * GradientStopHandler, which calls addGradientStop when its own tag ends, so stops are appended in
 * document order. Other children go to StartUnknownTag. The list passes to the parent, such as
 * GradientFillPropertiesHandler, when gsLst ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GradientStop;
import com.lanrobex.office.opc.dml.CT_GradientStopList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GradientStopListHandler extends OOXMLFixedTagWithChildrenHandler
		implements GradientStopHandler.IGradientStopConsumer {
	private IGradientStopListConsumer parentConsumer;
	private CT_GradientStopList gsLst;

	public GradientStopListHandler(IGradientStopListConsumer p) {
		super(-1000, "gsLst");
		parentConsumer = p;
		gsLst = new CT_GradientStopList();
		gsLst.setTagName("gsLst");
	}

	public interface IGradientStopListConsumer {
		void addGradientStopList(CT_GradientStopList v);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// No stop count is enforced here. A gsLst with no gs children still reports its list, with
		// no stops appended.
		parentConsumer.addGradientStopList(gsLst);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		String elName = StripTagName(uri, parser
				.GetNameSpaceByID(-1000));
		if ("gs".equals(elName)) {
			StartAndPushHandler(new GradientStopHandler(this), parser, uri,
					attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addGradientStop(CT_GradientStop v) {
		gsLst.appendMember(v);
	}

}
