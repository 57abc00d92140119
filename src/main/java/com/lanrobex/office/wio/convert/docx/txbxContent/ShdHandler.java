/*
 * Copies the nine shd attributes that the code recognizes into a CT_Shd and passes it to the
 * consumer during start-tag processing. Present values are stored as unparsed strings.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Shd;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Shd. A w:shd element; its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class ShdHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IShdConsumer {
		void addShd(CT_Shd shd);
	}

	private IShdConsumer parentConsumer;
	private CT_Shd shd;

	public ShdHandler(IShdConsumer consumer) {
		super("shd");
		parentConsumer = consumer;
		shd = new CT_Shd();
		shd.setTagName("shd");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// The prefix is prepended because getValue(String) matches qualified names; an attribute
		// written under another prefix reads as null.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		value = attributes.getValue(ns + "val");
		if (value != null)
			shd.val = value;
		value = attributes.getValue(ns + "color");
		if (value != null)
			shd.color = value;
		value = attributes.getValue(ns + "themeColor");
		if (value != null)
			shd.themeColor = value;
		value = attributes.getValue(ns + "themeTint");
		if (value != null)
			shd.themeTint = value;
		value = attributes.getValue(ns + "themeShade");
		if (value != null)
			shd.themeShade = value;
		// The fill attributes and the color attributes are set independently, so a tag may carry
		// either group or both, and each missing one keeps its default.
		value = attributes.getValue(ns + "fill");
		if (value != null)
			shd.fill = value;
		value = attributes.getValue(ns + "themeFill");
		if (value != null)
			shd.themeFill = value;
		value = attributes.getValue(ns + "themeFillTint");
		if (value != null)
			shd.themeFillTint = value;
		value = attributes.getValue(ns + "themeFillShade");
		if (value != null)
			shd.themeFillShade = value;
		// Reported at the start tag, since the handler reads only attributes.
		parentConsumer.addShd(shd);
	}
}
