/*
 * Turns a br element into a break in the current run, choosing the kind of break from its type
 * attribute.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxBreakHandler extends OOXMLFixedTagAttrOnlyHandler {

    /**
     * Held weakly, so it does not keep the consumer reachable by itself.
     */
    protected WeakReference<IRunContentConsumer> _consumer;

    public DocxBreakHandler(IRunContentConsumer consumer) {
        super("br");
        if(consumer != null) {
            _consumer = new WeakReference<IRunContentConsumer>(consumer);
        }
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);
        String type = getAttribute(Attributes, "type", parser);

        // The type "page" maps to a page break and "column" to a column break. Both "textWrapping"
        // and a missing type give a text-wrapping break, and any other type inserts nothing.
        if(type != null) {
            if(type.compareTo("textWrapping") == 0) {
                _consumer.get().insertTextWrappingBreak();
            }
            if(type.compareTo("page") == 0) {
                _consumer.get().insertPageBreak();
            }
            if(type.compareTo("column") == 0) {
                _consumer.get().insertColumnBreak();
            }
        }
        else
        {
            _consumer.get().insertTextWrappingBreak();
        }
    }
}
