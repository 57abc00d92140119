/*
 * Reads the single val attribute of a position start tag into a CT_SignedHpsMeasure and reports it
 * to the consumer straight away.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SignedHpsMeasure;

import org.xml.sax.Attributes;

/**
 * 联系：CT_SignedHpsMeasure. A w:position element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class SignedHpsMeasureHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ISignedHpsMeasureConsumer {
		void addPosition(CT_SignedHpsMeasure signedHpsMeasure);
	}

	private ISignedHpsMeasureConsumer parentConsumer;
	private CT_SignedHpsMeasure signedHpsMeasure;

	public SignedHpsMeasureHandler(ISignedHpsMeasureConsumer consumer) {
		super("position");
		parentConsumer = consumer;
		signedHpsMeasure = new CT_SignedHpsMeasure();
		signedHpsMeasure.setTagName("position");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		// val is kept as the raw attribute string with no numeric parsing or sign check, so any
		// text passes through; a missing val leaves the default.
		value = attributes.getValue(ns + "val");
		if (value != null)
			signedHpsMeasure.val = value;
		parentConsumer.addPosition(signedHpsMeasure);
	}
}
