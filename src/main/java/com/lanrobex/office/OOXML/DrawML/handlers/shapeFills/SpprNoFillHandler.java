/*
 * Handles noFill by passing the consumer a fresh FillProperties with type -1 as soon as the start
 * tag is seen. The element's attributes are not read, and the handler keeps nothing.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.shapeFills;

import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

public class SpprNoFillHandler extends OOXMLFixedTagAttrOnlyHandler {

    IFillChoiceConsumer _consumer;

    public SpprNoFillHandler(IFillChoiceConsumer consumer) {
        super(null);
        _consumer = consumer;
    }

    @Override
    public boolean expectNameSpaces() {
        return false;
    }

    @Override
    public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        // The fill is handed on before the base call, so the consumer has it before any further
        // parsing of this tag.
        FillProperties fill = new FillProperties();
        fill.fillType = -1;
        _consumer.consumeFill(fill);
        super.StartParsingTag(tagName, attrs, parser);
    }
}
