/*
 * Builds a CT_Tbl from a tbl element. Each recognized child gets a handler pushed on the parser,
 * and that handler's result comes back to an append method here. Table properties, grid, rows,
 * row-level customXml and sdt, and bookmark, proofing and permission markers therefore all sit in
 * one member list in document order. The parent consumer receives the table only at the end tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlRow;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_Row;
import com.lanrobex.office.opc.wml.CT_SdtRow;
import com.lanrobex.office.opc.wml.CT_Tbl;
import com.lanrobex.office.opc.wml.CT_TblGridBase;
import com.lanrobex.office.opc.wml.CT_TblPr;
import com.lanrobex.office.wio.convert.docx.txbxContent.BookmarkHandler.IBookmarkConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.MarkupRangeHandler.IMarkupRangeConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.PermHandler.IPermConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.PermStartHandler.IPermStartConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.ProofErrHandler.IProofErrConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.SdtRowHandler.ISdtRowConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.TblGridBaseHandler.ITblGridBaseConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.TblPrHandler.ITblPrConsmer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a table of textbox content into a CT_Tbl: its properties, grid and rows, in document
 * order.
 */
public class TblHandler extends OOXMLFixedTagWithChildrenHandler implements ITblPrConsmer,
		ITblGridBaseConsumer, ICustomXmlRowConsumer,
		ISdtRowConsumer, IBookmarkConsumer, IMarkupRangeConsumer,
		IProofErrConsumer, IPermStartConsumer, IPermConsumer {

	public interface ITblConsumer {
		void addTbl(CT_Tbl tbl);
	}

	private ITblConsumer parentConsumer;
	private CT_Tbl tbl;

	public TblHandler(ITblConsumer parentConsumer) {
		super("tbl");
		this.parentConsumer = parentConsumer;
		tbl = new CT_Tbl();
		tbl.setTagName("tbl");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Reported only at the end tag, once every row and marker child has appended its result.
		parentConsumer.addTbl(tbl);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String tag, Attributes attrs) throws SAXException {
		// Children are compared by unprefixed name; anything unlisted goes to StartUnknownTag and
		// adds no member.
		String name = StripTagName(tag, parser);
		if ("tblPr".equals(name)) {
			StartAndPushHandler(new TblPrHandler(this), parser, tag, attrs);
		} else if ("tblGrid".equals(name)) {
			StartAndPushHandler(new TblGridBaseHandler(this), parser, tag, attrs);
		} else if ("tr".equals(name)) {
			// rowConsumer is set by a field initializer, so it exists before the constructor body
			// runs and is ready for any tr.
			StartAndPushHandler(new RowHandler(rowConsumer), parser, tag, attrs);
		} else if ("customXml".equals(name)) {
			StartAndPushHandler(new CustomXmlRowHandler(this), parser, tag, attrs);
		} else if ("sdt".equals(name)) {
			StartAndPushHandler(new SdtRowHandler(this), parser, tag, attrs);
		} else if ("bookmarkStart".equals(name)) {
			StartAndPushHandler(new BookmarkHandler(this), parser, tag, attrs);
		} else if ("bookmarkEnd".equals(name)) {
			// MarkupRangeHandler takes the tag name because it serves several tags; in a table
			// only bookmarkEnd uses it.
			StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, tag, attrs);
		} else if ("proofErr".equals(name)) {
			StartAndPushHandler(new ProofErrHandler(this), parser, tag, attrs);
		} else if ("permStart".equals(name)) {
			StartAndPushHandler(new PermStartHandler(this), parser, tag, attrs);
		} else if ("permEnd".equals(name)) {
			StartAndPushHandler(new PermHandler(this), parser, tag, attrs);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addTblPr(CT_TblPr tblPr) {
		// tblPr and tblGrid are appended in arrival order like every other member; nothing checks
		// that each appears once or before the rows.
		tbl.appendMember(tblPr);
	}

	@Override
	public void addTblGridBase(CT_TblGridBase tblGrid) {
		tbl.appendMember(tblGrid);
	}

	/**
	 * Rows come back through a member object: RowHandler's cells hold tables again, so this class
	 * can't implement the row consumer itself without an inheritance cycle.
	 */
	private final RowHandler.IRowConsumer rowConsumer = new RowHandler.IRowConsumer() {
		@Override
		public void addRow(CT_Row tr) {
			// Appends to the enclosing handler's tbl, so rows interleave with markers and with sdt
			// or customXml rows in document order.
			tbl.appendMember(tr);
		}
	};

	@Override
	public void addCustomXml(CT_CustomXmlRow element) {
		// Receives the row variant; ICustomXmlCellConsumer declares a method of the same name that
		// takes CT_CustomXmlCell.
		tbl.appendMember(element);
	}

	@Override
	public void addSdt(CT_SdtRow o) {
		tbl.appendMember(o);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark bookmark) {
		tbl.appendMember(bookmark);
	}

	@Override
	public void addMarkupRange(CT_MarkupRange range) {
		tbl.appendMember(range);
	}

	@Override
	public void addProofErr(CT_ProofErr proofErr) {
		tbl.appendMember(proofErr);
	}

	@Override
	public void addPermStart(CT_PermStart permStart) {
		tbl.appendMember(permStart);
	}

	@Override
	public void addPermEnd(CT_Perm perm) {
		tbl.appendMember(perm);
	}
}
