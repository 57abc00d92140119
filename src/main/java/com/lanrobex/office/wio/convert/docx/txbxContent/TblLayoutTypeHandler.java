/*
 * Copies the type attribute of a table layout element into a CT_TblLayoutType and hands that
 * object to the consumer given at construction. The object is built once in the constructor, and
 * each start tag fills that same object and reports it.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblLayoutType;

import org.xml.sax.Attributes;

/**
 * 联系：CT_TblLayoutType. A w:tblLayout element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class TblLayoutTypeHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ITblLayoutTypeConsumer {
		void addTblLayout(CT_TblLayoutType tblLayoutType);
	}

	/**
	 * Receives the filled object; it is called without a null check, so it must not be null.
	 */
	private ITblLayoutTypeConsumer parentConsumer;
	private CT_TblLayoutType tblLayoutType;

	public TblLayoutTypeHandler(ITblLayoutTypeConsumer consumer) {
		super("tblLayout");
		parentConsumer = consumer;
		tblLayoutType = new CT_TblLayoutType();
		tblLayoutType.setTagName("tblLayout");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		value = attributes.getValue(ns + "type");
		if (value != null)
			tblLayoutType.type = value;
		parentConsumer.addTblLayout(tblLayoutType);
	}
}
