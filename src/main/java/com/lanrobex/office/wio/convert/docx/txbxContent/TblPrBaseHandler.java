/*
 * Builds a CT_TblPrBase from a tblPr element while a SAX parse streams through the document. Each
 * recognised child element gets its own child handler pushed onto the parser, with this object as
 * that handler's consumer. When a child finishes, it calls one of the add methods here, which
 * appends the parsed value to the shared tblPr object in the order the children report back. When
 * tblPr itself ends, the completed object is passed up to the consumer given at construction. The
 * model object is created in the constructor and never reset, so one handler instance serves
 * exactly one element.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_JcTable;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_Shd;
import com.lanrobex.office.opc.wml.CT_String;
import com.lanrobex.office.opc.wml.CT_TblBorders;
import com.lanrobex.office.opc.wml.CT_TblCellMar;
import com.lanrobex.office.opc.wml.CT_TblLayoutType;
import com.lanrobex.office.opc.wml.CT_TblLook;
import com.lanrobex.office.opc.wml.CT_TblOverlap;
import com.lanrobex.office.opc.wml.CT_TblPPr;
import com.lanrobex.office.opc.wml.CT_TblPrBase;
import com.lanrobex.office.opc.wml.CT_TblWidth;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblPrBaseHandler extends OOXMLFixedTagWithChildrenHandler
		implements
			TblPPrHandler.ITblPPrConsumer,
			TblOverlapHandler.ITblOverlapConsumer,
			OnOffHandler.IOnOffConsumer,
			DecimalNumberHandler.IDecimalNumberConsumer,
			TblWidthHandler.ITblWidthConsumer,
			JcTableHandler.IJcTableConsumer,
			TblBordersHandler.ITblBordersConsumer,
			ShdHandler.IShdConsumer,
			TblLayoutTypeHandler.ITblLayoutTypeConsumer,
			TblCellMarHandler.ITblCellMarConsumer,
			TblLookHandler.ITblLookConsumer,
			StringHandler.IStringConsumer {
	public static interface ITblPrBaseConsumer {
		public void addTblPrBase(CT_TblPrBase inst);
	}

	/**
	 * Collects every child value for this one element and is handed to the parent in OnTagEnd, so
	 * the handler must not be reused for a second tblPr.
	 */
	private CT_TblPrBase tblPr;
	private ITblPrBaseConsumer parentConsumer;

	public TblPrBaseHandler(ITblPrBaseConsumer parentConsumer) {
		super("tblPr");
		this.parentConsumer = parentConsumer;
		tblPr = new CT_TblPrBase();
		tblPr.setTagName("tblPr");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// super.OnTagEnd runs first, then the parent receives tblPr, so the parent sees the object
		// only after every child has been appended, and once per closing tag.
		super.OnTagEnd(parser);
		parentConsumer.addTblPrBase(tblPr);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(uri, attr, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String name,
			Attributes att) throws SAXException {
		// Matching uses the stripped name, but most branches still pass the full name on to the
		// child handler.
		String sname = StripTagName(name, parser);
		if ("tblStyle".equals(sname)) {
			// tblStyle, tblCaption and tblDescription all return through addString, which treats
			// them alike, so the name given to StringHandler is the only thing that tells them
			// apart.
			StartAndPushHandler(new StringHandler(this, "tblStyle"), parser,
					name, att);
		} else if ("tblpPr".equals(sname)) {
			StartAndPushHandler(new TblPPrHandler(this), parser, name, att);
		} else if ("tblOverlap".equals(sname)) {
			StartAndPushHandler(new TblOverlapHandler(this), parser, name, att);
		} else if ("bidiVisual".equals(sname)) {
			StartAndPushHandler(new OnOffHandler(this, "bidiVisual"), parser,
					name, att);
		} else if ("tblStyleRowBandSize".equals(sname)) {
			// Both band-size elements come back through addDecimalNumber, so the name argument is
			// their only distinction.
			StartAndPushHandler(new DecimalNumberHandler(this,
					"tblStyleRowBandSize"), parser, name, att);
		} else if ("tblStyleColBandSize".equals(sname)) {
			StartAndPushHandler(new DecimalNumberHandler(this,
					"tblStyleColBandSize"), parser, name, att);
		} else if ("tblW".equals(sname)) {
			// tblW, tblCellSpacing and tblInd share TblWidthHandler and addTblWidth, and only the
			// name argument keeps them apart.
			StartAndPushHandler(new TblWidthHandler(this, "tblW"), parser,
					name, att);
		} else if ("jc".equals(sname)) {
			StartAndPushHandler(new JcTableHandler(this), parser, sname, att);
		} else if ("tblCellSpacing".equals(sname)) {
			StartAndPushHandler(new TblWidthHandler(this, "tblCellSpacing"),
					parser, name, att);
		} else if ("tblInd".equals(sname)) {
			StartAndPushHandler(new TblWidthHandler(this, "tblInd"), parser,
					name, att);
		} else if ("tblBorders".equals(sname)) {
			StartAndPushHandler(new TblBordersHandler(this), parser, name, att);
		} else if ("shd".equals(sname)) {
			StartAndPushHandler(new ShdHandler(this), parser, name, att);
		} else if ("tblLayout".equals(sname)) {
			StartAndPushHandler(new TblLayoutTypeHandler(this), parser, name,
					att);
		} else if ("tblCellMar".equals(sname)) {
			StartAndPushHandler(new TblCellMarHandler(this), parser, name, att);
		} else if ("tblLook".equals(sname)) {
			StartAndPushHandler(new TblLookHandler(this), parser, name, att);
		} else if ("tblCaption".equals(sname)) {
			StartAndPushHandler(new StringHandler(this, "tblCaption"), parser,
					name, att);
		} else if ("tblDescription".equals(sname)) {
			StartAndPushHandler(new StringHandler(this, "tblDescription"),
					parser, name, att);
		} else {
			// Any other child gets no handler from this class, so none of the add methods fire for
			// it and it leaves tblPr unchanged.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addString(CT_String inst) {
		// Appends rather than replaces, so a child element that occurs twice produces two
		// appendMember calls.
		tblPr.appendMember(inst);
	}

	@Override
	public void addTblPPr(CT_TblPPr inst) {
		tblPr.appendMember(inst);
	}

	@Override
	public void addTblOverlap(CT_TblOverlap inst) {
		tblPr.appendMember(inst);
	}

	@Override
	public void addOnOff(CT_OnOff inst) {
		tblPr.appendMember(inst);
	}

	@Override
	public void addDecimalNumber(CT_DecimalNumber inst) {
		tblPr.appendMember(inst);
	}

	@Override
	public void addTblWidth(CT_TblWidth inst) {
		tblPr.appendMember(inst);
	}

	@Override
	public void addJc(CT_JcTable inst) {
		tblPr.appendMember(inst);
	}

	@Override
	public void addTblBorders(CT_TblBorders inst) {
		tblPr.appendMember(inst);
	}

	@Override
	public void addShd(CT_Shd inst) {
		tblPr.appendMember(inst);
	}

	@Override
	public void addTblLayout(CT_TblLayoutType inst) {
		tblPr.appendMember(inst);
	}

	@Override
	public void addTblCellMar(CT_TblCellMar inst) {
		tblPr.appendMember(inst);
	}

	@Override
	public void addTblLook(CT_TblLook inst) {
		tblPr.appendMember(inst);
	}
}
