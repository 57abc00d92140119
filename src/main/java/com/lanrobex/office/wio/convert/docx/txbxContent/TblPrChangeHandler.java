/*
 * Builds a CT_TblPrChange from a tblPrChange element. Its id, author and date attributes are
 * copied onto the object when the tag starts, and a nested tblPr is parsed by the same
 * TblPrBaseHandler used for plain tblPr, which reports back through addTblPrBase. The finished
 * object goes to the parent consumer when the tag ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblPrBase;
import com.lanrobex.office.opc.wml.CT_TblPrChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblPrChangeHandler extends OOXMLFixedTagWithChildrenHandler
		implements
			TblPrBaseHandler.ITblPrBaseConsumer {
	public static interface ITblPrChangeConsumer {
		public void addTblPrChange(CT_TblPrChange inst);
	}

	private CT_TblPrChange tblPrChange;
	private ITblPrChangeConsumer parentConsumer;

	public TblPrChangeHandler(ITblPrChangeConsumer parentConsumer) {
		super("tblPrChange");
		this.parentConsumer = parentConsumer;
		tblPrChange = new CT_TblPrChange();
		tblPrChange.setTagName("tblPrChange");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addTblPrChange(tblPrChange);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(uri, attr, parser);
		// Attributes are looked up by qualified name, built from the parser's namespace prefix
		// plus the local name, so an attribute written under a different prefix is not found.
		String prefix = parser.GetNameSpaceByID(-1)
				.getPrefix();
		String attValue = null;
		// A missing attribute is skipped, and that field keeps whatever the new CT_TblPrChange set
		// it to.
		if ((attValue = attr.getValue(prefix + "id")) != null)
			tblPrChange.id = attValue;
		if ((attValue = attr.getValue(prefix + "author")) != null)
			tblPrChange.author = attValue;
		if ((attValue = attr.getValue(prefix + "date")) != null)
			tblPrChange.date = attValue;
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String name,
			Attributes att) throws SAXException {
		String sname = StripTagName(name, parser);
		// Only tblPr is recognised, and any other child adds nothing to the change record.
		if ("tblPr".equals(sname)) {
			StartAndPushHandler(new TblPrBaseHandler(this), parser, name, att);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addTblPrBase(CT_TblPrBase inst) {
		tblPrChange.appendMember(inst);
	}
}
