/*
 * Handles a font reference. An idx of major or minor selects the theme's major or minor font and
 * passes it to the consumer's handleFont, and the color choice then proceeds as in
 * ColorChoiceHandler.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

public class FontRefHandler extends ColorChoiceHandler {

	/**
	 * Adds a callback for the resolved font name to the color consumer.
	 */
	public interface FontPropertiesConsumer extends IColorChoiceConsumer{
		void handleFont(String font);
	}
	
	public FontRefHandler(FontPropertiesConsumer fontPropsConsumer) {
		super(fontPropsConsumer);
	}

	@Override
	public void StartParsingTag(String namespaceURI, Attributes attribs,
			OOXMLParser parser) throws OOXMLException {
		String font;
		font = getAttribute(attribs, "idx", parser);
		if (font != null) {
			FontPropertiesConsumer fontCon = (FontPropertiesConsumer)_consumer;
			if (font.equals("major")) {
				fontCon.handleFont(fontCon.getTheme().getMajorFont());		
			}
			if (font.equals("minor")) {
				fontCon.handleFont(fontCon.getTheme().getMinorFont());
				
			}
			
			super.StartParsingTag(namespaceURI, attribs, parser);
		}
	}
}
