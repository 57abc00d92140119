/*
 * Handles pattFill by handing the consumer a fresh FillProperties with type 1 at the start tag.
 * Pattern attributes and colors are not read into that fill, so it carries only its type and
 * FillProperties defaults.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.shapeFills;

import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;

import org.xml.sax.Attributes;

public class SpprPatternFillHandler extends OOXMLSequenceHandler {

	private IFillChoiceConsumer _consumer;

	public SpprPatternFillHandler(IFillChoiceConsumer consumer) {
		super(null);
		_consumer = consumer;
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
		};
	}

	@Override
	public boolean expectNameSpaces() {
		return false;
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		// The fill is emitted before the base call, so it reaches the consumer at the start of the
		// element rather than at its end.
		FillProperties fill = new FillProperties();
		fill.fillType = 1;
		_consumer.consumeFill(fill);
		super.StartParsingTag(tagName, attrs, parser);
	}
}
