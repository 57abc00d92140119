package com.lanrobex.office.OOXML.DrawML.handlers.shapeFills;

import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

/**
 * Handles grpFill: the shape shows the fill of its group, passed on as a background fill
 * (type 9) as soon as the tag starts.
 */
public class SpprGroupFillHandler extends OOXMLFixedTagAttrOnlyHandler {
    /**
     * Fill type number for a shape that shows its group's fill.
     */
    public static final int FILL_BACKGROUND = 9;

    private IFillChoiceConsumer _consumer;

    public SpprGroupFillHandler(IFillChoiceConsumer consumer) {
        super(null);
        _consumer = consumer;
    }

    @Override
    public boolean expectNameSpaces() {
        return false;
    }

    @Override
    public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        // A new object is made on each start, so a consumer may keep it.
        FillProperties fill = new FillProperties();
        // grpFill has no content, so the fill is passed on at once, before the base start
        // handling.
        fill.fillType = FILL_BACKGROUND;
        _consumer.consumeFill(fill);
        super.StartParsingTag(tagName, attrs, parser);
    }
}
