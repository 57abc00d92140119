/*
 * Collects character properties for one element. At the start it takes the consumer's default
 * properties, a latin child replaces the typeface, and at the end the same object is handed back
 * to the consumer. Every child, latin included, is then skipped, so deeper content is not read.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.text;

import com.lanrobex.office.OOXML.DrawML.IThemeGetter;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles character properties (defRPr, majorFont, minorFont...): starts from the consumer's
 * defaults, takes the typeface of a latin child, and hands the result over when the tag ends.
 */
public class TextCharacterPropertiesHandler extends OOXMLFixedTagWithChildrenHandler {
	public interface ITextCharacterPropertiesConsumer extends IThemeGetter {
		CharProperties getDefaultCharProps();

		void consumeCharacterProperties(CharProperties charProps);
	}

	private ITextCharacterPropertiesConsumer _consumer;
	private CharProperties _props;

	public TextCharacterPropertiesHandler(ITextCharacterPropertiesConsumer consumer) {
		super(-1000, null);
		_consumer = consumer;
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		// The typeface is set on the returned object itself, not on a copy made here.
		_props = _consumer.getDefaultCharProps();
		super.StartParsingTag(tagName, attrs, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attrs) throws SAXException {
		if (checkTag(qname, "latin", parser)) {
			String typeface = getAttribute(attrs, "typeface", parser);
			if (typeface != null)
				_props.fontTypeface = typeface;
		}
		parser.StartUnknownTag();
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		_consumer.consumeCharacterProperties(_props);
		// Cleared after the hand-off, so this reused handler holds no reference to the consumer's
		// object between elements.
		_props = null;
		super.OnTagEnd(parser);
	}
}
