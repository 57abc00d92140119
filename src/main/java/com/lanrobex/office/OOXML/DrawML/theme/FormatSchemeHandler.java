/*
 * Reads a theme fmtScheme element. fillStyleLst children go through a FillHandler whose consumer
 * appends each fill to the theme's fill list. lnStyleLst children go through a
 * LineStyleListHandler that appends line styles. The order in which entries are parsed becomes the
 * index used by DrawMLTheme.getFill and getLine.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.DrawML.handlers.DMLSequenceDescriptor;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.IFillChoiceConsumer;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;

public class FormatSchemeHandler extends OOXMLSequenceHandler
{
	public static final int BACKGROUND_FILL = 1;
	
	public static class FillPropertiesConsumer implements IFillChoiceConsumer
	{
		DrawMLTheme _theme;
		int _fillType;
		
		public FillPropertiesConsumer(DrawMLTheme theme, int fillType)
		{
			_theme = theme;
			_fillType = fillType;
		}

		@Override
		public void consumeFill(FillProperties fill)
		{
			// A _fillType of 0 appends to the fill list. Any other value, such as BACKGROUND_FILL,
			// appends to the background-fill list.
			if(_fillType == 0)
				_theme.addFill(fill);
			else
				_theme.addBgFill(fill);
		}

		@Override
		public DrawMLTheme getTheme()
		{
			return _theme;
		}
	}
	
	public FormatSchemeHandler(DrawMLTheme theme)
	{
		super("fmtScheme");

		_sequenceDescription = new OOXMLSequenceDescriptor[]
		{
			new DMLSequenceDescriptor("fillStyleLst", new FillHandler(new FillPropertiesConsumer(theme, 0)), true),
			new DMLSequenceDescriptor("lnStyleLst", new LineStyleListHandler(theme), true)
		};
	}
}
