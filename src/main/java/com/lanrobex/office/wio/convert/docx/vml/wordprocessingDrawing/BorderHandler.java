/*
 * Reads the type, width and shadow attributes of one border edge into a CT_Border and reports it
 * to the consumer. The edge subclasses differ only in the tag name they pass up. Type and shadow
 * stay strings, while width is parsed as an integer.
 */
package com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.word.CT_Border;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Border. A w10 border edge (namespace id -7); the subclasses fix the edge's tag name.
 */
public class BorderHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IBorderConsumer {
		void addBorder(CT_Border border);
	}

	protected IBorderConsumer parentConsumer;
	public CT_Border border;

	public BorderHandler(IBorderConsumer consumer, String tagName) {
		super(-7, tagName);
		parentConsumer = consumer;
		border = new CT_Border();
		border.setTagName(tagName);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		String value = attributes.getValue("type");
		if (value != null)
			border.type = value;
		// Width must be a whole decimal number, of any size, with an optional sign: 12 or -3
		// parse, while 1.5 or an empty value throw.
		value = attributes.getValue("width");
		if (value != null) {
			try {
				border.width = new BigInteger(value);
			} catch (NumberFormatException e) {
				// Turns the parse failure into the parser's exception type, so the consumer is not
				// called for this tag.
				throw new OOXMLException();
			}
		}
		value = attributes.getValue("shadow");
		if (value != null)
			border.shadow = value;
		if (parentConsumer != null)
			parentConsumer.addBorder(border);
	}

}
