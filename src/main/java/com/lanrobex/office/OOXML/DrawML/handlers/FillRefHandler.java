/*
 * Handles a fill reference. The idx attribute picks a fill from the theme, the nested color choice
 * becomes that fill's foreColor, and at tag end the fill goes to the IFillChoiceConsumer. The
 * ColorConsumer holds the fill between these steps.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.IFillChoiceConsumer;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.awt.Color;

import org.xml.sax.Attributes;

public class FillRefHandler extends ColorChoiceHandler {

	public static class ColorConsumer implements ColorChoiceHandler.IColorChoiceConsumer {

		FillProperties _fill;
		IFillChoiceConsumer _fillConsumer;
		
		public ColorConsumer(IFillChoiceConsumer fillConsumer) {
			_fillConsumer = fillConsumer;
		}
		
		@Override
		public Color getColorFromTheme(String name) {
			return _fillConsumer.getTheme().getColor(name);
		}
		
		@Override
		public void consumeColor(String name, Color color) {
			// Without a theme fill there is nothing to hold the color, so the color is dropped.
			if (_fill == null) {
				return;
			}
				
			_fill.foreColor = color;
		}

		@Override
		public DrawMLTheme getTheme() {
			return _fillConsumer.getTheme();
		}
		
	}
	
	public FillRefHandler(IFillChoiceConsumer fillConsumer) {
		super(new ColorConsumer(fillConsumer));
	}


	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base runs first, so the color is applied to the fill before the fill is passed on.
		super.OnTagEnd(parser);

		ColorConsumer colCon = (ColorConsumer)_consumer;
		
		if (colCon._fill != null) {
			colCon._fillConsumer.consumeFill(colCon._fill);
		}
	}	
	
	@Override
	public void StartParsingTag(String namespaceURI, Attributes attribs,
			OOXMLParser parser) throws OOXMLException {
		String sIdx = getAttribute(attribs, "idx", parser);
		if (sIdx != null) {
			ColorConsumer colCon = (ColorConsumer)_consumer;
			int idx = Integer.parseInt(sIdx);
			// idx is one-based, so idx 1 reads theme fill 0. The fill is set before the base start
			// step so that it is ready when a color arrives.
			colCon._fill = colCon._fillConsumer.getTheme().getFill(idx - 1).copy();
		}
		super.StartParsingTag(namespaceURI, attribs, parser);
	}
	
}
