/*
 * Maps each level child of a list style element to a level number and parses it with one shared
 * paragraph properties handler. That handler asks this object for defaults and hands back its
 * result, and both calls go to the list style consumer with the element's tag name as the style
 * type. The level of the child being read is kept in _level from the child's start until its
 * properties are consumed.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.text;

import com.lanrobex.office.OOXML.DrawML.IThemeGetter;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles a list style (lstStyle, bodyStyle...): each lvl1pPr..lvl9pPr child sets the paragraph
 * properties of levels 0..8 of the consumer, defPPr those of level 0.
 */
public class ListStylesHandler extends OOXMLFixedTagWithChildrenHandler
		implements TextParagraphPropertiesHandler.IParagraphPropertiesConsumer {
	public interface IListStylesPropertiesConsumer extends IThemeGetter {
		ParagraphProperties getDefaultForLevel(String type, int level);

		void setParagraphPropertiesForLevel(String type, int level, ParagraphProperties ppr);

		boolean isPlaceholderShape();
	}

	private IListStylesPropertiesConsumer _consumer;
	private String _type;
	private int _level;
	private TextParagraphPropertiesHandler _pprHandler = new TextParagraphPropertiesHandler(this);

	public ListStylesHandler(String tagName, IListStylesPropertiesConsumer consumer) {
		super(-1000, tagName);
		_consumer = consumer;
		_type = tagName;
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attrs) throws SAXException {
		String name = StripTagName(qname, parser);
		// defPPr and lvl1pPr both give level 0, and lvl5pPr gives '5' - '1' = 4. Any other name,
		// lvl0pPr included, leaves -1 and is skipped.
		_level = -1;
		if (name.equals("defPPr"))
			_level = 0;
		else if (name.length() == 7 && name.startsWith("lvl") && name.endsWith("pPr") && name.charAt(3) >= '1'
				&& name.charAt(3) <= '9')
			_level = name.charAt(3) - '1';
		if (_level >= 0 && checkTag(qname, name, parser))
			StartAndPushHandler(_pprHandler, parser, qname, attrs);
		else
			parser.StartUnknownTag();
	}

	@Override
	public ParagraphProperties getDefaultForLevel(int level) {
		// The level the caller passes is not used; the level of the child being read is passed on
		// instead.
		return _consumer.getDefaultForLevel(_type, _level);
	}

	@Override
	public void consumePpr(ParagraphProperties ppr) {
		ppr.level = _level;
		_consumer.setParagraphPropertiesForLevel(_type, _level, ppr);
	}

	@Override
	public boolean isPlaceholderShape() {
		return _consumer.isPlaceholderShape();
	}

	@Override
	public DrawMLTheme getTheme() {
		return _consumer.getTheme();
	}
}
