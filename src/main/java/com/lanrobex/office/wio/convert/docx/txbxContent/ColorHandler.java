/*
 * Copies the theme and val attributes of one color start tag into a CT_Color and passes it to the
 * consumer at once, without waiting for the end tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Color;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Color. A w:color element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class ColorHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IColorConsumer {
		void addColor(CT_Color color);
	}

	private IColorConsumer parentConsumer;
	private CT_Color color;

	public ColorHandler(IColorConsumer consumer) {
		super("color");
		parentConsumer = consumer;
		color = new CT_Color();
		color.setTagName("color");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// Each attribute name gets the namespace prefix because getValue(String) matches qualified
		// names; an attribute under another prefix reads as null.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		// A null lookup skips the assignment, so a missing attribute keeps whatever value CT_Color
		// already held.
		value = attributes.getValue(ns + "themeColor");
		if (value != null)
			color.themeColor = value;
		value = attributes.getValue(ns + "themeShade");
		if (value != null)
			color.themeShade = value;
		value = attributes.getValue(ns + "themeTint");
		if (value != null)
			color.themeTint = value;
		value = attributes.getValue(ns + "val");
		if (value != null)
			color.val = value;
		parentConsumer.addColor(color);
	}
}
