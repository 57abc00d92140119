/*
 * Copies the nine rFonts attributes that the code recognizes into a CT_Fonts and reports it to the
 * consumer while the start tag is processed. Attributes that are present are stored as unparsed
 * strings.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Fonts;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Fonts. A w:rFonts element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class FontsHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IFontsConsumer {
		void addFonts(CT_Fonts fonts);
	}

	private IFontsConsumer parentConsumer;
	private CT_Fonts fonts;

	public FontsHandler(IFontsConsumer consumer) {
		super("rFonts");
		parentConsumer = consumer;
		fonts = new CT_Fonts();
		fonts.setTagName("rFonts");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// The prefix is prepended because getValue(String) matches qualified names; attributes
		// written under a different prefix are not found.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		value = attributes.getValue(ns + "hint");
		if (value != null)
			fonts.hint = value;
		value = attributes.getValue(ns + "ascii");
		if (value != null)
			fonts.ascii = value;
		value = attributes.getValue(ns + "hAnsi");
		if (value != null)
			fonts.hAnsi = value;
		value = attributes.getValue(ns + "eastAsia");
		if (value != null)
			fonts.eastAsia = value;
		value = attributes.getValue(ns + "cs");
		if (value != null)
			fonts.cs = value;
		value = attributes.getValue(ns + "asciiTheme");
		if (value != null)
			fonts.asciiTheme = value;
		value = attributes.getValue(ns + "hAnsiTheme");
		if (value != null)
			fonts.hAnsiTheme = value;
		value = attributes.getValue(ns + "eastAsiaTheme");
		if (value != null)
			fonts.eastAsiaTheme = value;
		// Unlike the other theme keys, this one is all lowercase, which matches the attribute name
		// WordprocessingML uses.
		value = attributes.getValue(ns + "cstheme");
		if (value != null)
			fonts.cstheme = value;
		// Reported from the start tag; fields whose attributes were absent keep their CT_Fonts
		// defaults.
		parentConsumer.addFonts(fonts);
	}
}
