/*
 * Copies the id attribute of a textdata element into a CT_Rel and reports it to the consumer, if
 * there is one, when the start tag is read.
 */
package com.lanrobex.office.wio.convert.docx.vml.presentationDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Rel. The pvml textdata element (namespace id -9), which names its text by id.
 */
public class TextDataHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ITextDataConsumer {
		void addTextData(CT_Rel textData);
	}

	protected ITextDataConsumer parentConsumer;
	public CT_Rel textData;

	public TextDataHandler(ITextDataConsumer consumer) {
		super(-9, "textdata");
		parentConsumer = consumer;
		textData = new CT_Rel();
		textData.setTagName("textdata");
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		// Looked up by the bare name id, with no namespace prefix; if it is absent, the id field
		// is left as it was.
		String value = attributes.getValue("id");
		if (value != null)
			textData.id = value;
		if (parentConsumer != null)
			parentConsumer.addTextData(textData);
	}

}
