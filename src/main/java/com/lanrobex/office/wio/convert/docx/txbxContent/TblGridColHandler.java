/*
 * Reads the w attribute of one gridCol start tag into a CT_TblGridCol and reports it to the
 * consumer at once.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblGridCol;

import org.xml.sax.Attributes;

/**
 * 联系：CT_TblGridCol. A w:gridCol element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class TblGridColHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ITblGridColConsumer {
		void addGridCol(CT_TblGridCol tblGridCol);
	}

	private ITblGridColConsumer parentConsumer;
	private CT_TblGridCol tblGridCol;

	public TblGridColHandler(ITblGridColConsumer consumer) {
		super("gridCol");
		parentConsumer = consumer;
		tblGridCol = new CT_TblGridCol();
		tblGridCol.setTagName("gridCol");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		// The attribute name is the letter w appended to the namespace prefix. Its string is
		// stored unparsed, and when it is absent the field keeps its default.
		value = attributes.getValue(ns + "w");
		if (value != null)
			tblGridCol.w = value;
		parentConsumer.addGridCol(tblGridCol);
	}
}
