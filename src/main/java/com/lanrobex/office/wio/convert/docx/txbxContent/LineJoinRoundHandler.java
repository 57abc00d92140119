/*
 * Turns a round element into a CT_LineJoinRound and reports it to the parent at tag start.
 * LinePropertiesHandler pushes this handler when an ln element has a round child.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_LineJoinRound;

import org.xml.sax.Attributes;

public class LineJoinRoundHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ILineJoinRoundConsumer {

		void addLineJoinRound(CT_LineJoinRound round);

	}

	private ILineJoinRoundConsumer parentConsumer;

	private CT_LineJoinRound round;

	public LineJoinRoundHandler(ILineJoinRoundConsumer parent) {
		super(-1000, "round");
		this.parentConsumer = parent;

		round = new CT_LineJoinRound();
		round.setTagName("round");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// Runs after the base start-tag processing returns; if that throws, the parent never
		// receives the object.
		parentConsumer.addLineJoinRound(round);
	}

}
