/*
 * Handles a line reference in the same pattern as FillRefHandler. The idx attribute picks a theme
 * line, the nested color choice becomes that line's color, and at tag end the line goes to the
 * ILineChoiceConsumer.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.DrawML.theme.LineProperties;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.awt.Color;

import org.xml.sax.Attributes;

public class LineRefHandler extends ColorChoiceHandler {

	public static class ColorConsumer implements ColorChoiceHandler.IColorChoiceConsumer {

		LineProperties _line;
		ILineChoiceConsumer _consumer;
		
		public ColorConsumer(ILineChoiceConsumer consumer) {
			_consumer= consumer;
		}
		
		@Override
		public Color getColorFromTheme(String name) {
			return _consumer.getTheme().getColor(name);
		}
		
		@Override
		public void consumeColor(String name, Color color) {
			// No theme line has been chosen, so the color has nowhere to go.
			if (_line == null) {
				return;
			}
				
			_line.color = color;
		}

		@Override
		public DrawMLTheme getTheme() {
			return _consumer.getTheme();
		}
		
	}
	
	public LineRefHandler(ILineChoiceConsumer lineConsumer) {
		super(new ColorConsumer(lineConsumer));
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// As in FillRefHandler, the base runs first, so the color is applied to the line before
		// the line is passed on.
		super.OnTagEnd(parser);
				
		ColorConsumer colCon = (ColorConsumer)_consumer;
		
		// When no line has been chosen there is nothing to pass on.
		if (colCon._line == null) {
			return;
		}

		colCon._consumer.consumeLine(colCon._line);
	}

	@Override
	public void StartParsingTag(String namespaceURI, Attributes attribs,
			OOXMLParser parser) throws OOXMLException {
		String sIdx = getAttribute(attribs, "idx", parser);
		if (sIdx != null) {
			ColorConsumer colCon = (ColorConsumer)_consumer;
			int idx = Integer.parseInt(sIdx);
			colCon._line = colCon._consumer.getTheme().getLine(idx - 1).copy();
		}
		super.StartParsingTag(namespaceURI, attribs, parser);
	}
	
}
