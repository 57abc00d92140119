/*
 * Gathers the floating table position attributes into a CT_TblPPr: the four distances from
 * surrounding text, the vertical and horizontal anchors, and the X and Y positions with their spec
 * forms. Every value is kept as the raw string, with no parsing or range check, and the object
 * goes to the consumer once the start tag's attributes are read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblPPr;

import org.xml.sax.Attributes;

/**
 * 联系：CT_TblPPr. A w:tblpPr element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class TblPPrHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ITblPPrConsumer {
		void addTblPPr(CT_TblPPr tblPPr);
	}

	private ITblPPrConsumer parentConsumer;
	private CT_TblPPr tblPPr;

	public TblPPrHandler(ITblPPrConsumer consumer) {
		// The tag matched is tblpPr, not tblPr, and the model object is labelled the same way.
		super("tblpPr");
		parentConsumer = consumer;
		tblPPr = new CT_TblPPr();
		tblPPr.setTagName("tblpPr");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		value = attributes.getValue(ns + "leftFromText");
		if (value != null)
			tblPPr.leftFromText = value;
		value = attributes.getValue(ns + "rightFromText");
		if (value != null)
			tblPPr.rightFromText = value;
		value = attributes.getValue(ns + "topFromText");
		if (value != null)
			tblPPr.topFromText = value;
		value = attributes.getValue(ns + "bottomFromText");
		if (value != null)
			tblPPr.bottomFromText = value;
		value = attributes.getValue(ns + "vertAnchor");
		if (value != null)
			tblPPr.vertAnchor = value;
		value = attributes.getValue(ns + "horzAnchor");
		if (value != null)
			tblPPr.horzAnchor = value;
		value = attributes.getValue(ns + "tblpXSpec");
		if (value != null)
			tblPPr.tblpXSpec = value;
		value = attributes.getValue(ns + "tblpX");
		if (value != null)
			tblPPr.tblpX = value;
		value = attributes.getValue(ns + "tblpYSpec");
		if (value != null)
			tblPPr.tblpYSpec = value;
		value = attributes.getValue(ns + "tblpY");
		if (value != null)
			tblPPr.tblpY = value;
		// Comes after all ten lookups, so the consumer sees every attribute that was present;
		// fields for absent attributes are left as they were.
		parentConsumer.addTblPPr(tblPPr);
	}
}
