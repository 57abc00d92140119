package com.lanrobex.office.OOXML.DrawML.handlers.text;

import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles lnSpc: a spcPct child gives the spacing in percent (val 90000 is 90), a spcPts child
 * gives it in points, passed negated (val 1200 is -12).
 */
public class LineSpacingHandler extends OOXMLFixedTagWithChildrenHandler {
	public interface ILineSpacingConsumer {
		void consumeLineSpacing(int value);
	}

	private ILineSpacingConsumer _consumer;

	public LineSpacingHandler(ILineSpacingConsumer consumer) {
		super(-1000, "lnSpc");
		_consumer = consumer;
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qname, Attributes attrs) throws SAXException {
		String val = getAttribute(attrs, "val", parser);
		if (val != null) {
			// Integer division truncates, so spcPct 95500 gives 95 and spcPts 1250 gives -12. The
			// sign tells points from percent, and a non-integer val throws.
			if (checkTag(qname, "spcPct", parser))
				_consumer.consumeLineSpacing(Integer.parseInt(val) / 1000);
			else if (checkTag(qname, "spcPts", parser))
				_consumer.consumeLineSpacing(-(Integer.parseInt(val) / 100));
		}
		// Each child is skipped as unknown once its value is taken.
		parser.StartUnknownTag();
	}
}
