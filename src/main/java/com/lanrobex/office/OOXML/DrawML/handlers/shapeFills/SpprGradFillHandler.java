/*
 * Builds a FillProperties for a gradFill element and hands it to the IFillChoiceConsumer when the
 * element ends. The fill is created at the start tag. The lin and path children then set its type,
 * angle and fillToRect bounds, and each gs stop inside gsLst appends a position and color through
 * consumeGs. Because children write into _fill, it must exist before any child is parsed and is
 * passed on only at tag end.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.shapeFills;

import com.lanrobex.office.OOXML.DrawML.handlers.DMLSequenceDescriptor;
import com.lanrobex.office.OOXML.DrawML.handlers.RectHandler;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.OOXMLArrayHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.OOXMLSingleChildHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.awt.Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles a {@code gradFill} element.
 */
public class SpprGradFillHandler extends OOXMLSequenceHandler implements GsHandler.GsConsumer {

	/**
	 * Copies the fillToRect bounds from the path child into the current fill, in the argument
	 * order top, left, bottom, right.
	 */
	protected class RectConsumer implements RectHandler.IRectConsumer {
		@Override
		public void rect(int t, int l, int b, int r) {
			_fill.fillToTop = t;
			_fill.fillToLeft = l;
			_fill.fillToBottom = b;
			_fill.fillToRight = r;
		}
	}

    /**
     * Created anew for each gradFill, so a fill already handed to the consumer is not changed by
     * the next element.
     */
    FillProperties _fill;

    private IFillChoiceConsumer _consumer;

	public SpprGradFillHandler(IFillChoiceConsumer consumer) {
		super(-1000, "gradFill");
		_consumer = consumer;

		_sequenceDescription = new OOXMLSequenceDescriptor[]{
				new DMLSequenceDescriptor("gsLst", new OOXMLArrayHandler("gs", new GsHandler(this))),
		};
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// By now every child has written into the fill.
		_consumer.consumeFill(_fill);
		super.OnTagEnd(parser);
	}

	@Override
	public boolean expectNameSpaces() {
		return false;
	}

    @Override
    public void StartParsingTag(String tagName, Attributes attrs,
                                OOXMLParser parser) throws OOXMLException {
        // The type starts as 7 and stays so unless a path child replaces it; a lin child leaves it
        // unchanged. When rotWithShape is absent, rotateWithShape keeps its FillProperties
        // default.
        _fill = new FillProperties();
        _fill.fillType = 7;

        String isRotWithShape = getAttribute(attrs, "rotWithShape", parser);
        if (isRotWithShape != null) {
            _fill.rotateWithShape = OOXMLBooleanValue.ParseString(isRotWithShape);
        }

        super.StartParsingTag(tagName, attrs, parser);
    }

    @Override
    public void consumeGs(int position, Color color) {
        // Positions and colors are appended together, so the two lists stay the same length and
        // index i of each describes the same stop.
        _fill.gradientPositions.add(position);
        _fill.gradientColors.add(color);
    }

    @Override
    public Color getColorFromTheme(String schemeType) {
        return _consumer.getTheme().getColor(schemeType);
    }

    @Override
	public DrawMLTheme getTheme() {
		return _consumer.getTheme();
	}

	/**
	 * lin and path are handled here, outside the sequence; lin has no children to parse so its
	 * content is skipped, while path pushes a handler for its fillToRect child. Only other children
	 * go to the sequence.
	 */
	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
                                   Attributes attrs) throws SAXException {
		String tag = StripTagName(uri, parser);
		if (tag.compareTo("lin") == 0) {
			getLinProperties(parser, attrs);
			parser.StartUnknownTag();
		} else if (tag.compareTo("path") == 0) {
			getPathProperties(parser, attrs);
			StartAndPushHandler(new OOXMLSingleChildHandler(-1000, "fillToRect", new RectHandler(-1000, "fillToRect", new RectConsumer())), parser, uri, attrs);
		} else {
			super.handleStartElement(parser, uri, attrs);
		}
	}

	/**
	 * An absent path attribute, "rect" or "circle" gives type 4; any other value, such as "shape",
	 * gives 6.
	 */
	private void getPathProperties(OOXMLParser parser, Attributes attrs) {
		String attrPath = getAttribute(attrs, "path", parser);
		if (attrPath != null && !attrPath.equals("rect") && !attrPath.equals("circle")) {
			_fill.fillType = 6;
		} else {
			_fill.fillType = 4;
		}
	}

	private void getLinProperties(OOXMLParser parser, Attributes attrs) {
		String sAngle = getAttribute(attrs, "ang", parser);
		if (sAngle == null)
			return;
		// Example: ang 5400000 is 90 degrees, and 5400000 * 65536 / 60000 = 5898240, stored as
		// -5898240. The product is taken in long because values like this (about 3.5e11) exceed
		// the int range. A non-numeric ang throws NumberFormatException.
		int angle = Integer.parseInt(sAngle);
		// 60000ths of a degree to 16.16 fixed-point degrees, negated
		angle = -(int) (((long) angle * 65536) / 60000L);
		_fill.gradientAngle = angle;
	}

}
