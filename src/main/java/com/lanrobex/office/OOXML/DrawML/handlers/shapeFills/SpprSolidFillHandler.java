/*
 * Handles solidFill. The ColorChoiceHandler base parses the color child into the nested consumer,
 * which keeps it as a type 0 FillProperties, and at tag end that fill is passed to the
 * IFillChoiceConsumer.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.shapeFills;

import com.lanrobex.office.OOXML.DrawML.handlers.ColorChoiceHandler;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.awt.Color;

public class SpprSolidFillHandler extends ColorChoiceHandler {

    /**
     * Holds the parsed fill between color parsing and tag end; theme lookups go to the outer
     * consumer's theme.
     */
    protected static class ColorConsumer implements IColorChoiceConsumer {
        private IFillChoiceConsumer _consumer;
        FillProperties _fill;

        ColorConsumer(IFillChoiceConsumer consumer)
        {
            _consumer = consumer;
        }

        @Override
        public void consumeColor(String schemeType, Color foreColor)
        {
            // A new fill is made per color, so if more than one color is consumed, only the last
            // one is kept.
            FillProperties fill = new FillProperties();
            fill.fillType = 0;
            fill.foreColor = foreColor;
            _fill = fill;
        }

        @Override
        public Color getColorFromTheme(String schemeType) {
            return _consumer.getTheme().getColor(schemeType);
        }

        @Override
        public DrawMLTheme getTheme() {
            return _consumer.getTheme();
        }
    }


    public SpprSolidFillHandler(IFillChoiceConsumer consumer)
    {
        super(new ColorConsumer(consumer));
    }

    @Override
    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
    {
        // Each tag end forwards exactly one fill to the outer consumer, with or without a color.
        super.OnTagEnd(parser);
        // Without a parsed color, a solid fill without a color is passed on.
        ColorConsumer c = (ColorConsumer)_consumer;
        if(c._fill != null) {
            c._consumer.consumeFill(c._fill);
        }
        else {
            FillProperties nullFill = new FillProperties();
            nullFill.fillType = 0;
            c._consumer.consumeFill(nullFill);
        }
    }

    @Override
    public boolean expectNameSpaces() {
        return false;
    }

}
