/*
 * Copies the attributes of one border-edge element into a CT_Border and reports it to the parent
 * consumer at the start tag. The tag name is supplied by the caller, so one class serves every
 * edge.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Border;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Border. A border edge element (its tag name comes from the caller); its attributes are kept as strings and the result is reported when the start tag is read.
 */
public class BorderHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IBorderConsumer {
		void addBorder(CT_Border border);
	}

	private IBorderConsumer parentConsumer;
	private CT_Border border;

	public BorderHandler(IBorderConsumer consumer, String tagName) {
		super(tagName);
		parentConsumer = consumer;
		border = new CT_Border();
		border.setTagName(tagName);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// Attributes are looked up by qualified name: the prefix of the namespace registered under
		// id -1 is concatenated directly with each local name below.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		// Each value is copied only when present, so a missing attribute leaves its field
		// unchanged. Values stay as unparsed strings, so sz and space are not converted to numbers
		// here.
		value = attributes.getValue(ns + "val");
		if (value != null)
			border.val = value;
		value = attributes.getValue(ns + "color");
		if (value != null)
			border.color = value;
		value = attributes.getValue(ns + "themeColor");
		if (value != null)
			border.themeColor = value;
		value = attributes.getValue(ns + "themeTint");
		if (value != null)
			border.themeTint = value;
		value = attributes.getValue(ns + "themeShade");
		if (value != null)
			border.themeShade = value;
		value = attributes.getValue(ns + "sz");
		if (value != null)
			border.sz = value;
		value = attributes.getValue(ns + "space");
		if (value != null)
			border.space = value;
		value = attributes.getValue(ns + "shadow");
		if (value != null)
			border.shadow = value;
		value = attributes.getValue(ns + "frame");
		if (value != null)
			border.frame = value;
		// Reported even when none of the attributes was present.
		parentConsumer.addBorder(border);
	}
}
