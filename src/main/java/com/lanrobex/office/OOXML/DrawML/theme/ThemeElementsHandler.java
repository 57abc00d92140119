/*
 * Strict sequence handler for themeElements. It routes clrScheme, fontScheme and fmtScheme to
 * handlers that all write into the same DrawMLTheme instance. The descriptors for clrScheme and
 * fmtScheme pass true as a third argument, while the fontScheme descriptor omits it.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.DrawML.handlers.DMLSequenceDescriptor;
import com.lanrobex.office.OOXML.DrawML.handlers.FontSchemeHandler;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLStrictSequenceHandler;

public class ThemeElementsHandler extends OOXMLStrictSequenceHandler
{
	public ThemeElementsHandler(DrawMLTheme theme)
	{
		super("themeElements");
		_sequenceDescription = new OOXMLSequenceDescriptor[]
		{
			new DMLSequenceDescriptor("clrScheme", new ColorSchemeHandler(theme), true),
			new DMLSequenceDescriptor("fontScheme", new FontSchemeHandler(theme)),
			new DMLSequenceDescriptor("fmtScheme", new FormatSchemeHandler(theme), true)
		};
	}
}
