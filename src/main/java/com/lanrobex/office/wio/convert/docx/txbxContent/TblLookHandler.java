/*
 * Copies up to seven table look attributes into one CT_TblLook, each as a string, and passes it to
 * the consumer when the start tag is read. Attribute names are qualified with the prefix the
 * parser reports for namespace id -1, and only attributes present on the tag overwrite a field.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblLook;

import org.xml.sax.Attributes;

/**
 * 联系：CT_TblLook. A w:tblLook element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class TblLookHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ITblLookConsumer {
		void addTblLook(CT_TblLook tblLook);
	}

	private ITblLookConsumer parentConsumer;
	private CT_TblLook tblLook;

	public TblLookHandler(ITblLookConsumer consumer) {
		super("tblLook");
		parentConsumer = consumer;
		tblLook = new CT_TblLook();
		tblLook.setTagName("tblLook");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// Each lookup is this prefix followed by the local name, so an attribute written with a
		// different prefix or with none is not found and is not copied.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		value = attributes.getValue(ns + "firstRow");
		if (value != null)
			tblLook.firstRow = value;
		value = attributes.getValue(ns + "lastRow");
		if (value != null)
			tblLook.lastRow = value;
		value = attributes.getValue(ns + "firstColumn");
		if (value != null)
			tblLook.firstColumn = value;
		value = attributes.getValue(ns + "lastColumn");
		if (value != null)
			tblLook.lastColumn = value;
		value = attributes.getValue(ns + "noHBand");
		if (value != null)
			tblLook.noHBand = value;
		value = attributes.getValue(ns + "noVBand");
		if (value != null)
			tblLook.noVBand = value;
		value = attributes.getValue(ns + "val");
		if (value != null)
			tblLook.val = value;
		// Reported last, after every field is set; the consumer must be non-null.
		parentConsumer.addTblLook(tblLook);
	}
}
