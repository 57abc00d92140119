/*
 * Reads four insets from the attributes of one attribute-only tag and reports them together as
 * soon as the tag starts, because there are no children to wait for.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

/**
 * Reads the t, l, b and r insets of a relative rectangle (missing ones are 0) and passes them to
 * the consumer.
 */
public class RectHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface IRectConsumer {
		void rect(int t, int l, int b, int r);
	}

	private IRectConsumer _consumer;

	public RectHandler(int nameSpace, String tagName, IRectConsumer consumer) {
		super(nameSpace, tagName);
		_consumer = consumer;
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);
		_consumer.rect(getInt(attrs, "t", parser), getInt(attrs, "l", parser), getInt(attrs, "b", parser),
				getInt(attrs, "r", parser));
	}

	private int getInt(Attributes attrs, String name, OOXMLParser parser) {
		String value = getAttribute(attrs, name, parser);
		// An absent attribute counts as 0. A present value that is not a decimal integer makes
		// Integer.parseInt throw NumberFormatException, and it is not caught here.
		return value != null ? Integer.parseInt(value) : 0;
	}
}
