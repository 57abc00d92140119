/*
 * Parses the string that ValueHandler reads from a tag into an OOXMLIntegerValue and passes it to
 * the consumer given at construction; with a null consumer, the tag is checked and the value
 * dropped.
 */
package com.lanrobex.office.wio.convert.docx.valueHandlers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;

public class IntegerValueHandler extends ValueHandler {
    public interface IIntegerValueConsumer{
        void consumeValue(OOXMLIntegerValue value) throws OOXMLException;
    }

    public IIntegerValueConsumer _consumer;

    public IntegerValueHandler(String tagName, IIntegerValueConsumer consumer){
        super(tagName);
        _consumer = consumer;
    }

    @Override
    public void HandleValue(String formString) throws OOXMLException {
        if(_consumer == null)
            return;
        OOXMLIntegerValue value = new OOXMLIntegerValue();
        // formString is null when the tag had no attributes.
        value.InitFormString(formString);
        _consumer.consumeValue(value);
    }
}
