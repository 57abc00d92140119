/*
 * Forwards the character data of a t element to the run content consumer exactly as each call
 * delivers it, with no buffering. Text split across several calls therefore reaches the consumer
 * as several text calls, each with its own start and length.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

public class DocxTextHandler extends OOXMLFixedTagAttrOnlyHandler {
    protected WeakReference<IRunContentConsumer> _consumer;

    public DocxTextHandler(IRunContentConsumer consumer) {
        super("t");

        _consumer = new WeakReference<IRunContentConsumer>(consumer);
    }

    @Override
    public void CharactersHandler(OOXMLParser parser, char[] ch, int start,
                                  int length) throws OOXMLException {
        _consumer.get().text(ch, start, length);
    }
}
