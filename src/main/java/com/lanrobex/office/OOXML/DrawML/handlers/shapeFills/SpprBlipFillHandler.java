/*
 * Reports a blipFill as a picture fill. At the start a new FillProperties gets type 3 and the
 * rotWithShape flag, children are left to the superclass, and the fill goes to the fill consumer
 * when the element ends.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.shapeFills;

import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;

import org.xml.sax.Attributes;

/**
 * Handles a blipFill used as a fill style: passes on one picture fill (type 3); the picture itself
 * is not read.
 */
public class SpprBlipFillHandler extends OOXMLFixedTagWithChildrenHandler {
    public static final int FILL_PICTURE = 3;

    private IFillChoiceConsumer _consumer;
    private FillProperties _fill;

    public SpprBlipFillHandler(IFillChoiceConsumer consumer) {
        super(-1000, "blipFill");
        _consumer = consumer;
    }

    @Override
    public boolean expectNameSpaces() {
        return false;
    }

    @Override
    public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        // A new object is made per element, since the previous blipFill's object has already been
        // passed on.
        _fill = new FillProperties();
        _fill.fillType = FILL_PICTURE;
        // Without rotWithShape, rotateWithShape keeps the value a new FillProperties starts with.
        String rot = getAttribute(attrs, "rotWithShape", parser);
        if (rot != null)
            _fill.rotateWithShape = OOXMLBooleanValue.ParseString(rot);
        super.StartParsingTag(tagName, attrs, parser);
    }

    @Override
    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
        _consumer.consumeFill(_fill);
        super.OnTagEnd(parser);
    }
}
