/*
 * Reads the single val attribute of a spacing start tag into a CT_SignedTwipsMeasure and reports
 * it to the consumer straight away.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SignedTwipsMeasure;

import org.xml.sax.Attributes;

/**
 * 联系：CT_SignedTwipsMeasure. A w:spacing element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class SignedTwipsMeasureHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ISignedTwipsMeasureConsumer {
		void addSpacing(CT_SignedTwipsMeasure signedTwipsMeasure);
	}

	private ISignedTwipsMeasureConsumer parentConsumer;
	private CT_SignedTwipsMeasure signedTwipsMeasure;

	public SignedTwipsMeasureHandler(ISignedTwipsMeasureConsumer consumer) {
		super("spacing");
		parentConsumer = consumer;
		signedTwipsMeasure = new CT_SignedTwipsMeasure();
		signedTwipsMeasure.setTagName("spacing");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		// Stored as the raw string, unparsed and unchecked; the lookup uses the namespace prefix
		// because getValue(String) matches qualified names, and a missing val keeps the default.
		value = attributes.getValue(ns + "val");
		if (value != null)
			signedTwipsMeasure.val = value;
		parentConsumer.addSpacing(signedTwipsMeasure);
	}
}
