/*
 * Builds a CT_TblPrExChange from a tblPrExChange element. The id, author and date attributes are
 * copied when the tag starts, and the nested tblPrEx is parsed by TblPrExBaseHandler, which cannot
 * itself hold another change record. The result goes to the parent consumer once the tag ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblPrExBase;
import com.lanrobex.office.opc.wml.CT_TblPrExChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblPrExChangeHandler extends OOXMLFixedTagWithChildrenHandler
		implements
			TblPrExBaseHandler.ITblPrExBaseConsumer {
	public static interface ITblPrExChangeConsumer {
		public void addTblPrExChange(CT_TblPrExChange inst);
	}

	private CT_TblPrExChange tblPrExChange;
	private ITblPrExChangeConsumer parentConsumer;

	public TblPrExChangeHandler(ITblPrExChangeConsumer parentConsumer) {
		super("tblPrExChange");
		this.parentConsumer = parentConsumer;
		tblPrExChange = new CT_TblPrExChange();
		tblPrExChange.setTagName("tblPrExChange");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addTblPrExChange(tblPrExChange);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(uri, attr, parser);
		// Attributes are looked up by the parser's namespace prefix plus the local name, and any
		// of the three that is absent is skipped, so its field stays as constructed.
		String prefix = parser.GetNameSpaceByID(-1)
				.getPrefix();
		String attValue = null;
		if ((attValue = attr.getValue(prefix + "id")) != null)
			tblPrExChange.id = attValue;
		if ((attValue = attr.getValue(prefix + "author")) != null)
			tblPrExChange.author = attValue;
		if ((attValue = attr.getValue(prefix + "date")) != null)
			tblPrExChange.date = attValue;
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String name,
			Attributes att) throws SAXException {
		String sname = StripTagName(name, parser);
		// The nested tblPrEx is routed to TblPrExBaseHandler rather than TblPrExHandler, so a
		// tblPrExChange inside it is not parsed.
		if ("tblPrEx".equals(sname)) {
			StartAndPushHandler(new TblPrExBaseHandler(this), parser, name, att);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addTblPrExBase(CT_TblPrExBase inst) {
		// Called when the nested tblPrEx closes, while the change record itself is handed upward
		// only later, in OnTagEnd.
		tblPrExChange.appendMember(inst);
	}
}
