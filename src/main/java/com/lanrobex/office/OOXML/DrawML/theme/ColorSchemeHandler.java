/*
 * Reads a theme clrScheme element into a DrawMLTheme. Each of the twelve named slots, from dk1 to
 * folHlink, is parsed by its own ColorChoiceHandler. That handler reports back through
 * consumeColor with the slot name, and the color is stored in the theme under that name. Color
 * lookups requested by the child handlers are answered from the same theme.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.DrawML.handlers.ColorChoiceHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.DMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.awt.Color;

public class ColorSchemeHandler extends OOXMLSequenceHandler implements ColorChoiceHandler.IColorChoiceConsumer
{
	DrawMLTheme _theme;
	
	public ColorSchemeHandler(DrawMLTheme theme)
	{
		super("clrScheme");
		_theme = theme;
		
		_sequenceDescription = new OOXMLSequenceDescriptor[]
		{
			new DMLSequenceDescriptor("dk1", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("lt1", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("dk2", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("lt2", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("accent1", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("accent2", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("accent3", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("accent4", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("accent5", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("accent6", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("hlink", new ColorChoiceHandler(this)),
			new DMLSequenceDescriptor("folHlink", new ColorChoiceHandler(this))
		};
	}

	@Override
	public void consumeColor(String name, Color color)
	{
		// The slot tag name becomes the key, so a later getColor("accent1") finds this color. A
		// repeated slot replaces the earlier entry.
		_theme.addColor(name, color);
	}

	@Override
	public Color getColorFromTheme(String name) 
	{
		// The lookup goes through the theme's color map before reading the stored colors.
		return _theme.getColor(name);
	}

	@Override
	public DrawMLTheme getTheme() 
	{
		return _theme;
	}
}
