/*
 * Handles an annotationRef element, which has no children, by telling the run content consumer to
 * insert one annotation reference for each element read.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagNoChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxAnnotationRefHandler extends OOXMLFixedTagNoChildrenHandler {

    /**
     * Held weakly, so this handler does not by itself keep the consumer reachable.
     */
    protected WeakReference<IRunContentConsumer> _consumer;

    public DocxAnnotationRefHandler(IRunContentConsumer consumer) {
        super("annotationRef");
        if (consumer != null) {
            _consumer = new WeakReference<IRunContentConsumer>(consumer);
        }
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);
        // The attributes are not read; only the element's presence matters.
        _consumer.get().insertAnnotationRef();
    }
}
