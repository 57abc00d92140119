/*
 * Reads a theme font scheme. One TextCharacterPropertiesHandler serves both majorFont and
 * minorFont. Each finished set of character properties comes back here, and its typeface is stored
 * in the theme.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.DrawML.handlers.text.CharProperties;
import com.lanrobex.office.OOXML.DrawML.handlers.text.TextCharacterPropertiesHandler;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;

public class FontSchemeHandler extends OOXMLSequenceHandler implements TextCharacterPropertiesHandler.ITextCharacterPropertiesConsumer {

	DrawMLTheme _theme;
	/**
	 * Stays true until the first properties arrive. The first typeface goes to the major font and
	 * every later one to the minor font, which matches majorFont being listed first in the
	 * sequence.
	 */
	boolean _setMajorFont = true;
	
	public FontSchemeHandler(DrawMLTheme theme) {
		super("fontScheme");
		_theme = theme; 
		TextCharacterPropertiesHandler charPropHandler = new TextCharacterPropertiesHandler(this);
		
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
			new DMLSequenceDescriptor("majorFont", charPropHandler, true),
			new DMLSequenceDescriptor("minorFont", charPropHandler, true)
		};
	}

	@Override
	public CharProperties getDefaultCharProps() {
		return new CharProperties();
	}

	@Override
	public void consumeCharacterProperties(CharProperties charProps) {
		if (_setMajorFont) {
			_theme.setMajorFont(charProps.fontTypeface);
			_setMajorFont = false;
		}
		else {
			_theme.setMinorFont(charProps.fontTypeface);
		}
	}

	@Override
	public DrawMLTheme getTheme() {
		return _theme;
	}
}
