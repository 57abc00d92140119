/*
 * Parses a line-end element, whose tag name the caller chooses, into a CT_LineEndProperties
 * carrying its type, w and len attributes, then reports it at tag start. LinePropertiesHandler
 * creates one for headEnd and one for tailEnd, so a single class serves both ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_LineEndProperties;

import org.xml.sax.Attributes;

public class LineEndPropertiesHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ILineEndPropertiesConsumer {

		void addLineEndProperties(CT_LineEndProperties lineEndProperties);

	}

	private ILineEndPropertiesConsumer parentConsumer;

	private CT_LineEndProperties lineEndProperties;

	/**
	 * nodeName is both the tag matched under namespace id -1000 and the tag name stored on the
	 * result, so the two always agree.
	 */
	public LineEndPropertiesHandler(ILineEndPropertiesConsumer parent,
			String nodeName) {
		super(-1000, nodeName);
		this.parentConsumer = parent;

		lineEndProperties = new CT_LineEndProperties();
		lineEndProperties.setTagName(nodeName);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		// Attributes here are read by bare name with no prefix, unlike the handlers that use
		// namespace id -1; all three stay unparsed strings.
		String type = attributes.getValue("type");
		if (type != null) {
			lineEndProperties.type = type;
		}

		String w = attributes.getValue("w");
		if (w != null) {
			lineEndProperties.w = w;
		}

		String len = attributes.getValue("len");
		if (len != null) {
			lineEndProperties.len = len;
		}

		parentConsumer.addLineEndProperties(lineEndProperties);
	}

}
