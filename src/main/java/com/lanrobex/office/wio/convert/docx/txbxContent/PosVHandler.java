/*
 * Builds a CT_PosV from a positionV element, the vertical counterpart of PosHHandler. relativeFrom
 * is read when the tag opens. An align child is parsed by AlignVHandler and a posOffset child by
 * PositionOffsetHandler, and both report back into this handler. OnTagEnd then hands the assembled
 * CT_PosV to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_PosV;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.ST_AlignVType;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.ST_PositionOffsetType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PosVHandler extends OOXMLFixedTagWithChildrenHandler
		implements 

AlignVHandler.IAlignVConsumer,

PositionOffsetHandler.IPositionOffsetConsumer

 {
	public PosVHandler(final IPosVConsumer parentConsumer) {
		super(-1001, "positionV");
		this.parentConsumer = parentConsumer;
		positionV = new CT_PosV();
		positionV.setTagName("positionV");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addPositionV(positionV);
	}

	// ---------- handler lifecycle ----------//


 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		// The superclass start handling runs first, and only then is the attribute read.
		super.StartParsingTag(uri, attributes, parser);
				{
			String value = attributes.getValue("relativeFrom");
			if (value != null) {
				// The value is stored as written with no check against allowed values. If the
				// attribute is missing, the field keeps whatever CT_PosV set.
				positionV.relativeFrom = value;
			}
		}	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		// Child names are matched with the id passed to super. Only align and posOffset get
		// handlers, and the rest go to StartUnknownTag.
		String ln = StripTagName(uri, parser.GetNameSpaceByID(-1001));
		if ("align".equals(ln))
			StartAndPushHandler(new AlignVHandler(this), parser, uri, attributes);
		else if ("posOffset".equals(ln))
			StartAndPushHandler(new PositionOffsetHandler(this), parser, uri, attributes);
		else
			parser.StartUnknownTag();
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPosVConsumer {
		void addPositionV(CT_PosV member);
	}

	@Override
	public void addAlign(ST_AlignVType member) {
		// Vertical alignment values arrive here as ST_AlignVType and are appended to positionV.
		this.positionV.appendMember(member);
	}

	@Override
	public void addPosOffset(ST_PositionOffsetType member) {
		// An offset appended here may have val unset when its element was empty, because
		// PositionOffsetHandler parses only non-empty text.
		this.positionV.appendMember(member);
	}

	// ---------- parent ----------//
	private IPosVConsumer parentConsumer;

	// ---------- members ----------//
	private CT_PosV positionV;

}
