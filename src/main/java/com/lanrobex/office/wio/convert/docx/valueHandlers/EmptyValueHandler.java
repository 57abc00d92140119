/*
 * Reacts to the presence of a tag alone: ValueHandler still checks its attribute, but any value is
 * ignored and the consumer is called with no argument.
 */
package com.lanrobex.office.wio.convert.docx.valueHandlers;

import com.lanrobex.office.OOXML.OOXMLException;

public class EmptyValueHandler extends ValueHandler {
    public interface IEmptyValueConsumer{
        void consumeValue() throws OOXMLException;
    }

    public IEmptyValueConsumer _consumer;

    public EmptyValueHandler(String tagName, IEmptyValueConsumer consumer){
        super(tagName);
        _consumer = consumer;
    }

    @Override
    protected void HandleValue(String formString) throws OOXMLException {
        // A null consumer makes the tag a no-op.
        if(_consumer == null)
            return;
        _consumer.consumeValue();
    }

}
