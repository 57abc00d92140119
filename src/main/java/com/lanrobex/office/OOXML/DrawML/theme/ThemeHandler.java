package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.DrawML.handlers.DMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;

/**
 * Root of a theme part: the theme elements (colours, fonts, formats), then the object defaults,
 * all written into the given theme.
 */
public class ThemeHandler extends OOXMLSequenceHandler {

	public ThemeHandler(DrawMLTheme theme) {
		super("theme");
		// themeElements is flagged required. objectDefaults must follow it, because once place 1
		// is matched themeElements can no longer be reached.
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DMLSequenceDescriptor("themeElements", new ThemeElementsHandler(theme), true),
				new DMLSequenceDescriptor("objectDefaults", new ThemeObjectDefaults(theme)) };
	}
}
