/*
 * Copies the wrap type, the side, and the horizontal and vertical anchor attributes into a
 * CT_Wrap, and reports it to the consumer, if any, once the start tag is read.
 */
package com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.word.CT_Wrap;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Wrap. The w10 wrap element (namespace id -7): wrap type, side and anchor references, kept as
 * strings.
 */
public class WrapHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IWrapConsumer {
		void addWrap(CT_Wrap wrap);
	}

	protected IWrapConsumer parentConsumer;
	public CT_Wrap wrap;

	public WrapHandler(IWrapConsumer consumer) {
		super(-7, "wrap");
		parentConsumer = consumer;
		wrap = new CT_Wrap();
		wrap.setTagName("wrap");
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		// Attributes are read by their bare names with no prefix; each absent one leaves its field
		// unchanged, so the consumer may get a partly filled object.
		String value = attributes.getValue("type");
		if (value != null)
			wrap.type = value;
		value = attributes.getValue("side");
		if (value != null)
			wrap.side = value;
		value = attributes.getValue("anchorx");
		if (value != null)
			wrap.anchorx = value;
		value = attributes.getValue("anchory");
		if (value != null)
			wrap.anchory = value;
		if (parentConsumer != null)
			parentConsumer.addWrap(wrap);
	}

}
