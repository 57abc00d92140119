/*
 * Inserts one tab character on the run consumer each time a tab start tag is read; the element's
 * attributes are not read.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Turns a tab element of a run into a tab character on the run consumer.
 */
public class DocxTabHandler extends OOXMLFixedTagAttrOnlyHandler {

    protected WeakReference<IRunContentConsumer> _consumer;

    public DocxTabHandler(IRunContentConsumer consumer) {
        super("tab");
        _consumer = new WeakReference<IRunContentConsumer>(consumer);
    }

    @Override
    public void StartParsingTag(String name, Attributes attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, attributes, parser);
        // The consumer is held weakly; once it has been collected, tabs are dropped instead of
        // raising an error.
        if (_consumer.get() != null) {
            _consumer.get().insertTab();
        }
    }
}
