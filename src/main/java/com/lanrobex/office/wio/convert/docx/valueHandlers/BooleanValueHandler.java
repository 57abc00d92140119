/*
 * Parses the string that ValueHandler reads from a tag into an OOXMLBooleanValue and passes it to
 * the consumer given at construction; with a null consumer, the tag is still checked but its value
 * is dropped.
 */
package com.lanrobex.office.wio.convert.docx.valueHandlers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;

public class BooleanValueHandler extends ValueHandler {
    public interface IBooleanValueConsumer{
        void consumeValue(OOXMLBooleanValue value) throws OOXMLException;
    }

    public IBooleanValueConsumer _consumer;

    public BooleanValueHandler(String tagName, IBooleanValueConsumer consumer){
        super(tagName);
        _consumer = consumer;
    }

    @Override
    public void HandleValue(String formString) throws OOXMLException {
        if(_consumer != null) {
            OOXMLBooleanValue value = new OOXMLBooleanValue();
            // formString is null when the tag had no attributes.
            value.InitFormString(formString);
            _consumer.consumeValue(value);
        }
    }
}
