/*
 * Reads one gradient stop. The pos attribute is stored in a small consumer, and the stop's color,
 * parsed by the ColorChoiceHandler base, is then passed on together with that position. The
 * consumer also forwards theme lookups to the outer GsConsumer, which the color parsing relies on.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.shapeFills;

import com.lanrobex.office.OOXML.DrawML.IThemeGetter;
import com.lanrobex.office.OOXML.DrawML.handlers.ColorChoiceHandler;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.awt.Color;

import org.xml.sax.Attributes;

/**
 * Handles a gradient stop ({@code gs}) element.
 */
public class GsHandler extends ColorChoiceHandler {

	public interface GsConsumer extends IThemeGetter {
		void consumeGs(int position, Color color);

		Color getColorFromTheme(String schemeType);
	}

	public GsHandler(GsConsumer consumer) {
		super(new ColorConsumer(consumer));
	}

	@Override
	public boolean expectNameSpaces() {
		return false;
	}

	@Override
	public String getTagName() {
		return "gs";
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		// pos is stored before the base call so it is in place when the color is consumed. Without
		// pos, the value left by the previous stop on this handler is used, starting at 0.
		String posAttr = getAttribute(attrs, "pos", parser);
		if (posAttr != null) {
			((ColorConsumer) _consumer)._nextColorPosition = Integer.parseInt(posAttr);
		}
		super.StartParsingTag(tagName, attrs, parser);
	}

	public static class ColorConsumer implements IColorChoiceConsumer {
		int _nextColorPosition;
		GsConsumer _consumer;

		public ColorConsumer(GsConsumer consumer) {
			_consumer = consumer;
		}

		@Override
		public void consumeColor(String schemeType, Color foreColor) {
			_consumer.consumeGs(_nextColorPosition, foreColor);
		}

		@Override
		public Color getColorFromTheme(String schemeType) {
			return _consumer.getColorFromTheme(schemeType);
		}

		@Override
		public DrawMLTheme getTheme() {
			return _consumer.getTheme();
		}
	}

}
