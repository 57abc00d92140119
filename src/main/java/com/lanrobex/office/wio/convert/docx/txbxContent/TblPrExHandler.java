/*
 * Builds a CT_TblPrEx from a tblPrEx element. It accepts the same width, justification, border,
 * shading, layout, cell-margin and look children as TblPrExBaseHandler, plus a tblPrExChange. Each
 * recognised child gets its own handler pushed with this object as consumer, and its add callback
 * appends the parsed value to the shared tblPrEx object. A tblPrExChange child is parsed through
 * TblPrExChangeHandler and then TblPrExBaseHandler, so the properties inside it arrive here as a
 * single nested member. When the element closes, the finished object goes to the parent consumer.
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
import com.lanrobex.office.opc.wml.CT_TblPrEx;
import com.lanrobex.office.opc.wml.CT_TblPrExChange;
import com.lanrobex.office.opc.wml.CT_TblWidth;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblPrExHandler extends OOXMLFixedTagWithChildrenHandler
		implements
			TblWidthHandler.ITblWidthConsumer,
			JcTableHandler.IJcTableConsumer,
			TblBordersHandler.ITblBordersConsumer,
			ShdHandler.IShdConsumer,
			TblLayoutTypeHandler.ITblLayoutTypeConsumer,
			TblCellMarHandler.ITblCellMarConsumer,
			TblLookHandler.ITblLookConsumer,
			TblPrExChangeHandler.ITblPrExChangeConsumer {
	public static interface ITblPrExConsumer {
		public void addTblPrEx(CT_TblPrEx inst);
	}

	/**
	 * One model object per handler instance, filled by the add methods and passed on in OnTagEnd.
	 */
	private CT_TblPrEx tblPrEx;
	private ITblPrExConsumer parentConsumer;

	public TblPrExHandler(ITblPrExConsumer parentConsumer) {
		super("tblPrEx");
		this.parentConsumer = parentConsumer;
		tblPrEx = new CT_TblPrEx();
		tblPrEx.setTagName("tblPrEx");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The parent is called only after super.OnTagEnd, by which point every child handler has
		// already reported back.
		super.OnTagEnd(parser);
		parentConsumer.addTblPrEx(tblPrEx);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		// Reads no attributes of its own.
		super.StartParsingTag(uri, attr, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String name,
			Attributes att) throws SAXException {
		String sname = StripTagName(name, parser);
		if ("tblW".equals(sname)) {
			// The three width elements share TblWidthHandler and addTblWidth, and the name
			// argument is all that separates them.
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
		} else if ("tblPrExChange".equals(sname)) {
			// The change handler reports back through addTblPrExChange only after its own nested
			// tblPrEx has been appended to it.
			StartAndPushHandler(new TblPrExChangeHandler(this), parser, name,
					att);
		} else {
			// Unlisted children push no handler and add nothing to tblPrEx.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addTblWidth(CT_TblWidth inst) {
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

	@Override
	public void addTblPrExChange(CT_TblPrExChange inst) {
		// The change record joins the same member list as the other properties, placed in the
		// order its closing tag arrives relative to the other children.
		tblPrEx.appendMember(inst);
	}
}
