/*
 * Wraps the raw attribute string, unparsed, in an OOXMLStringValue for the consumer; unlike the
 * boolean and integer handlers, there is no InitFormString step.
 */
package com.lanrobex.office.wio.convert.docx.valueHandlers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;

public class StringValueHandler extends ValueHandler {
    public interface IStringValueConsumer{
        void consumeValue(OOXMLStringValue string) throws OOXMLException;
    }

    public IStringValueConsumer _consumer;

    public StringValueHandler(String tagName, IStringValueConsumer consumer){
        super(tagName);
        _consumer = consumer;
    }

    @Override
    public void HandleValue(String formString) throws OOXMLException {
        if(_consumer == null)
            return;
        // formString may be null here when the tag had no attributes.
        _consumer.consumeValue(new OOXMLStringValue(formString));
    }
}
