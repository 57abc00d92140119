/*
 * Sequence handler for objectDefaults. It parses the spDef child with a ShapeDefaultsHandler bound
 * to the theme, passing false as the descriptor's third argument.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.DrawML.handlers.DMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;

public class ThemeObjectDefaults extends OOXMLSequenceHandler {

	public ThemeObjectDefaults(DrawMLTheme theme) 
	{
		super("objectDefaults");
		
		_sequenceDescription = new OOXMLSequenceDescriptor[]
		{
			new DMLSequenceDescriptor("spDef", new ShapeDefaultsHandler(theme), false)
		};
	}
}
