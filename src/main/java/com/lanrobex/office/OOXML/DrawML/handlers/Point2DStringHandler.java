/*
 * Reads an attribute-only point element and hands its x and y to the consumer as the raw attribute
 * strings, with no parsing.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

public class Point2DStringHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface IPointStringConsumer {
		void point(String x, String y);
	}
	IPointStringConsumer _consumer;
	
	public Point2DStringHandler(IPointStringConsumer consumer) {
		super(null);
		this._consumer = consumer;
	}

	@Override
	public void StartParsingTag(String namespaceURI, Attributes attribs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(namespaceURI, attribs, parser);
		String xString = getAttribute(attribs, "x", parser);
		String yString = getAttribute(attribs, "y", parser);
		
		// Nothing is reported unless both coordinates are present and a consumer was given. Unlike
		// in Point2DHandler, the values are never checked as numbers, so any text reaches the
		// consumer.
		if (xString == null 
				|| yString == null
				|| _consumer == null) {
			return;
		}
		_consumer.point(xString, yString);
	}
}
