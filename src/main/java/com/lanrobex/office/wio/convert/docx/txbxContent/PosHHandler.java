/*
 * Builds a CT_PosH from a positionH element. The relativeFrom attribute is copied when the tag
 * opens, and an align or posOffset child goes to its own handler. The values those handlers report
 * are appended to the one CT_PosH, and OnTagEnd passes it to the parent once the element closes.
 * PosVHandler has the same structure for positionV and uses the same PositionOffsetHandler.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_PosH;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.ST_AlignHType;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.ST_PositionOffsetType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PosHHandler extends OOXMLFixedTagWithChildrenHandler
		implements 

AlignHHandler.IAlignHConsumer,

PositionOffsetHandler.IPositionOffsetConsumer

 {
	public PosHHandler(final IPosHConsumer parentConsumer) {
		super(-1001, "positionH");
		this.parentConsumer = parentConsumer;
		positionH = new CT_PosH();
		positionH.setTagName("positionH");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addPositionH(positionH);
	}

	// ---------- handler lifecycle ----------//


 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
				{
			String value = attributes.getValue("relativeFrom");
			if (value != null) {
				// relativeFrom is kept as the raw string and stays unset when the attribute is
				// absent.
				positionH.relativeFrom = value;
			}
		}	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		// Names are resolved with the id given to super. align goes to the horizontal
		// AlignHHandler, and any other unknown child is skipped.
		String ln = StripTagName(uri, parser.GetNameSpaceByID(-1001));
		if ("align".equals(ln))
			StartAndPushHandler(new AlignHHandler(this), parser, uri, attributes);
		else if ("posOffset".equals(ln))
			StartAndPushHandler(new PositionOffsetHandler(this), parser, uri, attributes);
		else
			parser.StartUnknownTag();
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPosHConsumer {
		void addPositionH(CT_PosH member);
	}

	@Override
	public void addAlign(ST_AlignHType member) {
		// The align and posOffset results both go through appendMember, in the order their
		// handlers deliver them.
		this.positionH.appendMember(member);
	}

	@Override
	public void addPosOffset(ST_PositionOffsetType member) {
		// PositionOffsetHandler delivers at its own tag end and sets val only when the element had
		// text, so the offset appended here may carry no value.
		this.positionH.appendMember(member);
	}

	// ---------- parent ----------//
	private IPosHConsumer parentConsumer;

	// ---------- members ----------//
	private CT_PosH positionH;

}
