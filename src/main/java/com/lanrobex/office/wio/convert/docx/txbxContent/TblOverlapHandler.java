/*
 * Copies the val attribute of a table overlap element into a CT_TblOverlap and reports that one
 * object to the consumer each time the start tag is read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblOverlap;

import org.xml.sax.Attributes;

/**
 * 联系：CT_TblOverlap. A w:tblOverlap element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class TblOverlapHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ITblOverlapConsumer {
		void addTblOverlap(CT_TblOverlap tblOverlap);
	}

	private ITblOverlapConsumer parentConsumer;
	private CT_TblOverlap tblOverlap;

	public TblOverlapHandler(ITblOverlapConsumer consumer) {
		super("tblOverlap");
		parentConsumer = consumer;
		tblOverlap = new CT_TblOverlap();
		tblOverlap.setTagName("tblOverlap");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// The attribute is looked up as this namespace prefix followed by val, so only the
		// prefixed form matches.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		value = attributes.getValue(ns + "val");
		if (value != null)
			tblOverlap.val = value;
		// Called unconditionally, so a null consumer fails here.
		parentConsumer.addTblOverlap(tblOverlap);
	}
}
