/*
 * Builds a CT_TblPrExBase from a tblPrEx element; TblPrExChangeHandler uses it for the tblPrEx
 * nested inside a change record. It recognises a subset of the tblPr children: widths,
 * justification, borders, shading, layout, cell margins and look. For each one it pushes a child
 * handler that reports back through an add method, which appends the value in order to the shared
 * tblPrEx object. When the element closes, the object goes to the parent consumer. Unlike
 * TblPrExHandler, which parses an element of the same name, it does not accept a nested
 * tblPrExChange.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_JcTable;
import com.lanrobex.office.opc.wml.CT_Shd;
import com.lanrobex.office.opc.wml.CT_TblBorders;
import com.lanrobex.office.opc.wml.CT_TblCellMar;
import com.lanrobex.office.opc.wml.CT_TblLayoutType;
import com.lanrobex.office.opc.wml.CT_TblLook;
import com.lanrobex.office.opc.wml.CT_TblPrExBase;
import com.lanrobex.office.opc.wml.CT_TblWidth;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblPrExBaseHandler extends OOXMLFixedTagWithChildrenHandler
		implements
			TblWidthHandler.ITblWidthConsumer,
			JcTableHandler.IJcTableConsumer,
			TblBordersHandler.ITblBordersConsumer,
			ShdHandler.IShdConsumer,
			TblLayoutTypeHandler.ITblLayoutTypeConsumer,
			TblCellMarHandler.ITblCellMarConsumer,
			TblLookHandler.ITblLookConsumer {
	public static interface ITblPrExBaseConsumer {
		public void addTblPrExBase(CT_TblPrExBase inst);
	}

	/**
	 * Shares its tag name with the CT_TblPrEx built by TblPrExHandler but has a different type, so
	 * which one is built depends only on which handler the parent pushes.
	 */
	private CT_TblPrExBase tblPrEx;
	private ITblPrExBaseConsumer parentConsumer;

	public TblPrExBaseHandler(ITblPrExBaseConsumer parentConsumer) {
		super("tblPrEx");
		this.parentConsumer = parentConsumer;
		tblPrEx = new CT_TblPrExBase();
		tblPrEx.setTagName("tblPrEx");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addTblPrExBase(tblPrEx);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		// Reads no attributes of its own, and only the base class sees them.
		super.StartParsingTag(uri, attr, parser);

	}

	@Override
	public void handleStartElement(OOXMLParser parser, String name,
			Attributes att) throws SAXException {
		String sname = StripTagName(name, parser);
		if ("tblW".equals(sname)) {
			// tblW, tblCellSpacing and tblInd all return through addTblWidth and are distinguished
			// only by the name argument.
			StartAndPushHandler(new TblWidthHandler(this, "tblW"), parser, name,
					att);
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
		} else {
			// An unlisted child, including tblPrExChange, gets no handler here and adds nothing to
			// tblPrEx.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addTblWidth(CT_TblWidth inst) {
		// Each callback appends, so a repeated child produces its own appendMember call in arrival
		// order.
		tblPrEx.appendMember(inst);
	}

	@Override
	public void addJc(CT_JcTable inst) {
		tblPrEx.appendMember(inst);
	}

	@Override
	public void addTblBorders(CT_TblBorders inst) {
		tblPrEx.appendMember(inst);
	}

	@Override
	public void addShd(CT_Shd inst) {
		tblPrEx.appendMember(inst);
	}

	@Override
	public void addTblLayout(CT_TblLayoutType inst) {
		tblPrEx.appendMember(inst);
	}

	@Override
	public void addTblCellMar(CT_TblCellMar inst) {
		tblPrEx.appendMember(inst);
	}

	@Override
	public void addTblLook(CT_TblLook inst) {
		tblPrEx.appendMember(inst);
	}
}
