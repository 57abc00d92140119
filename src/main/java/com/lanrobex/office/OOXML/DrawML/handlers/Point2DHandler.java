/*
 * Reads an attribute-only point element and reports its x and y to the consumer as integers.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

public class Point2DHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface IPointConsumer {
		void point(int x, int y);
	}
	IPointConsumer _consumer;
	
	public Point2DHandler(IPointConsumer consumer) {
		super(null);
		this._consumer = consumer;
	}

	@Override
	public void StartParsingTag(String namespaceURI, Attributes attribs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(namespaceURI, attribs, parser);
		String xString = getAttribute(attribs, "x", parser);
		String yString = getAttribute(attribs, "y", parser);
		
		// Nothing is reported unless both coordinates are present and a consumer was given.
		if (xString == null 
				|| yString == null
				|| _consumer == null) {
			return;
		}
		// Integer.parseInt throws NumberFormatException for any text that is not a decimal
		// integer, so such a value stops the handler here.
		int x = Integer.parseInt(xString);
		int y = Integer.parseInt(yString);
		_consumer.point(x, y);
	}
}
