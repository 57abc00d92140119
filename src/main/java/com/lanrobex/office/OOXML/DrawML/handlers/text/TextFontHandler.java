package com.lanrobex.office.OOXML.DrawML.handlers.text;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles a font element (buFont, or a group of latin, cs and sym children): the typeface of the
 * element itself counts as its latin font. The fonts go to the consumer, under the element's name,
 * when the tag ends.
 */
public class TextFontHandler extends OOXMLFixedTagWithChildrenHandler {
	public interface ITextFontConsumer {
		void consumeFont(String name, String latin_font, String cs_font, String sym_font);
	}

	private ITextFontConsumer _consumer;
	private String _name, _latin, _cs, _sym;

	public TextFontHandler(ITextFontConsumer consumer) {
		super(-1000, null);
		_consumer = consumer;
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		// The prefix is stripped, so the consumer gets a plain name such as buFont.
		_name = StripTagName(tagName, parser);
		// The element's own typeface is the starting latin font. A latin child replaces it, with
		// null if that child has no typeface.
		_latin = getAttribute(attrs, "typeface", parser);
		// cs and sym are reset for each element, so no font carries over from a previous one.
		_cs = _sym = null;
		super.StartParsingTag(tagName, attrs, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attrs) throws SAXException {
		String typeface = getAttribute(attrs, "typeface", parser);
		if (checkTag(qname, "latin", parser))
			_latin = typeface;
		else if (checkTag(qname, "cs", parser))
			_cs = typeface;
		else if (checkTag(qname, "sym", parser))
			_sym = typeface;
		parser.StartUnknownTag();
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Fonts absent from the element arrive as null.
		_consumer.consumeFont(_name, _latin, _cs, _sym);
		super.OnTagEnd(parser);
	}
}
